package app.imaging;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilters {

    /**
     * One filter from the four adjust bars (0 to 100). 10 on every bar leaves the image as it is:
     * brightness adds 2 per step, contrast scales around mid-grey by 1/30 per step, saturation is
     * a tenth of the bar, and hue turns 3.6 degrees per step.
     */
    public static ColorFilter createColorFilter(int brightness, int contrast, int saturation, float hue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation / 10f);
        float scale = 1 + (contrast - 10) / 30f;
        float shift = (1 - scale) * 128 + (brightness - 10) * 2f;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));
        double angle = Math.toRadians((hue - 10) * 3.6);
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        float r = 0.213f, g = 0.715f, b = 0.072f;
        matrix.postConcat(new ColorMatrix(new float[]{
                r + c * (1 - r) - s * r, g - c * g - s * g, b - c * b + s * (1 - b), 0, 0,
                r - c * r + s * 0.143f, g + c * (1 - g) + s * 0.140f, b - c * b - s * 0.283f, 0, 0,
                r - c * r - s * (1 - r), g - c * g + s * g, b + c * (1 - b) + s * b, 0, 0,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
