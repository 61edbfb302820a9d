/* Stand-in for the photo-filter library (not served by any registry): a small working replacement.
 * Each filter is a 4x5 colour matrix applied to every pixel of the bitmap. */
package processing;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFilter {
    private final float[] matrix;

    public ImageFilter(float... matrix) {
        this.matrix = matrix;
    }

    /** Filters a mutable bitmap in place and returns it. Alpha is kept. */
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        float[] m = matrix;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = Color.red(p), g = Color.green(p), b = Color.blue(p);
            pixels[i] = Color.argb(Color.alpha(p),
                    clamp(m[0] * r + m[1] * g + m[2] * b + m[4]),
                    clamp(m[5] * r + m[6] * g + m[7] * b + m[9]),
                    clamp(m[10] * r + m[11] * g + m[12] * b + m[14]));
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int clamp(float v) {
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
