package stickers;

/**
 * Where and how a sticker sits on the canvas.
 */
public class FrameInfo {
    public int x;
    public int y;
    public int width;
    public int height;
    public float rotation;
    public int drawableId;
    public String type;
}
