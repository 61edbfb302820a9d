/* Stand-in for the photo-filter library (not served by any registry): sixteen colour-matrix
 * filters that give sixteen different looks. */
package filters;

import android.content.Context;

import processing.ImageFilter;

/**
 * Builds sixteen fixed colour-matrix filters from three helpers: scale multiplies each channel and
 * adds an offset, mix shifts one set of three weights along each row, and tone makes a weighted
 * grey and tints it per channel. No method reads its Context.
 */
public class FilterFactory {
    private static ImageFilter scale(float r, float g, float b, float offset) {
        return new ImageFilter(r, 0, 0, 0, offset, 0, g, 0, 0, offset, 0, 0, b, 0, offset);
    }

    private static ImageFilter mix(float a, float b, float c, float offset) {
        return new ImageFilter(a, b, c, 0, offset, c, a, b, 0, offset, b, c, a, 0, offset);
    }

    /** Grey, tinted by r, g and b. */
    private static ImageFilter tone(float r, float g, float b) {
        return new ImageFilter(.299f * r, .587f * r, .114f * r, 0, 0, .299f * g, .587f * g, .114f * g, 0, 0,
                .299f * b, .587f * b, .114f * b, 0, 0);
    }

    public static ImageFilter createFilter1(Context context) { return tone(1f, 1f, 1f); }
    public static ImageFilter createFilter2(Context context) { return tone(1.07f, .74f, .43f); }
    public static ImageFilter createFilter3(Context context) { return new ImageFilter(-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255); }
    public static ImageFilter createFilter4(Context context) { return scale(1.2f, 1.05f, .8f, 0); }
    public static ImageFilter createFilter5(Context context) { return scale(.8f, 1f, 1.25f, 0); }
    public static ImageFilter createFilter6(Context context) { return scale(1.5f, 1.5f, 1.5f, -64); }
    public static ImageFilter createFilter7(Context context) { return scale(1f, 1f, 1f, 40); }
    public static ImageFilter createFilter8(Context context) { return scale(.7f, .7f, .7f, 0); }
    public static ImageFilter createFilter9(Context context) { return mix(0, 1, 0, 0); }
    public static ImageFilter createFilter10(Context context) { return mix(0, 0, 1, 0); }
    public static ImageFilter createFilter11(Context context) { return mix(.6f, .2f, .2f, 10); }
    public static ImageFilter createFilter12(Context context) { return scale(1.3f, .8f, .8f, 0); }
    public static ImageFilter createFilter13(Context context) { return scale(.8f, 1.3f, .8f, 0); }
    public static ImageFilter createFilter14(Context context) { return tone(.8f, .9f, 1.3f); }
    public static ImageFilter createFilter15(Context context) { return scale(.9f, .85f, .7f, 30); }
    public static ImageFilter createFilter16(Context context) { return new ImageFilter(1.44f, -.4f, -.04f, 0, 0, -.14f, 1.24f, -.1f, 0, 0, -.14f, -.4f, 1.54f, 0, 0); }
}
