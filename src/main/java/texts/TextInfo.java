package texts;

/**
 * A text box on the canvas: place, size, rotation, text and its colours.
 */
public class TextInfo {
    public int x;
    public int y;
    public int width;
    public int height;
    public String text;
    public String fontName;
    public int textColor;
    /** Percent, 0 to 100. */
    public int textAlpha;
    public int shadowColor;
    public int shadowProgress;
    public int bgColor;
    public String bgDrawable;
    public int bgAlpha;
    public float rotation;
}
