/*
 * A view sized to its image that edits a mutable copy in place. setImageBitmap makes the working
 * copy and the restore source. Each press in an editing mode saves a snapshot for undo and then
 * either strokes the brush canvas or runs the area erase. Undo and redo move whole bitmaps between
 * two stacks, and getFinalBitmap hands out a frozen copy of the result.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import app.pixel.ByteMatrix;

/**
 * The erase screen's image. Modes: 0 leaves touches to the container, 1 erases under a round
 * brush, 2 erases the connected area of the touched colour, 4 brings the original pixels back
 * under the brush, 5 (the mask view) shows the original image faintly. The brush centre sits
 * offset px above the finger. Each stroke or touch is one step for undo and redo.
 */
public class EditView extends View {

    /** The image as set, before any erasing: what restore brings back and the mask shows. */
    private static Bitmap original;

    /**
     * The working image that brush strokes and the area erase change in place; undo swaps it for
     * an earlier bitmap.
     */
    private Bitmap bitmap;
    private int mode;
    private int offset;
    /**
     * The brush stroke is twice this wide, so the default draws a 56 px line.
     */
    private int radius = 28;
    /**
     * The largest difference allowed in each of red, green and blue for the area erase.
     */
    private int threshold = 30;
    private boolean touchEnabled;
    private float lastX, lastY;
    /**
     * Each entry is a full image copy taken at a press, so each stroke holds a whole bitmap.
     */
    private final ArrayList<Bitmap> undoSteps = new ArrayList<Bitmap>();
    private final ArrayList<Bitmap> redoSteps = new ArrayList<Bitmap>();
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();

    public EditView(Context context) {
        super(context);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setAlpha(90);
    }

    public void setImageBitmap(Bitmap image) {
        // The copy must be mutable because brush() draws straight into it through a Canvas.
        bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
        // original is static, so every EditView shares the image set last; this is how a mask view
        // in mode 5 can show it without its own setImageBitmap.
        original = image.copy(Bitmap.Config.ARGB_8888, false);
        undoSteps.clear();
        redoSteps.clear();
        // onMeasure takes the image's size, so a new image needs a new layout pass.
        requestLayout();
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Switching to or from mode 5 changes which bitmap gives the measured size.
        requestLayout();
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** The edited image, with its transparency. */
    public Bitmap getFinalBitmap() {
        // An immutable copy, so later strokes cannot change what the caller received.
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void undo() {
        step(undoSteps, redoSteps);
    }

    public void redo() {
        step(redoSteps, undoSteps);
    }

    private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty()) {
            return;
        }
        // The current image moves to the other stack rather than being copied, so undo followed by
        // redo gives back the same bitmap.
        to.add(bitmap);
        bitmap = from.remove(from.size() - 1);
        invalidate();
    }

    private Bitmap shown() {
        return mode == 5 ? original : bitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any image is set, the view measures like a plain View.
        if (shown() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(shown().getWidth(), shown().getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shown() == null) {
            return;
        }
        // maskPaint's alpha of 90 out of 255 draws the original at about 35% opacity.
        canvas.drawBitmap(shown(), 0, 0, mode == 5 ? maskPaint : null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in mode 0 or 5, or while touch is off, leaves the event to the parent.
        if (!touchEnabled || bitmap == null || (mode != 1 && mode != 2 && mode != 4)) {
            return false;
        }
        float x = event.getX();
        // For example, a finger at y 500 with offset 100 edits at y 400.
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot is taken before anything changes, and a new edit clears redo.
                undoSteps.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                redoSteps.clear();
                // The area erase acts only on the press; its moves draw nothing.
                if (mode == 2) {
                    eraseArea((int) x, (int) y);
                } else {
                    // A round cap turns a point into a disc of the set radius.
                    brush().drawPoint(x, y, brushPaint);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode != 2) {
                    brush().drawLine(lastX, lastY, x, y, brushPaint);
                }
                break;
        }
        // Kept for every event so the next move draws a segment from here.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** A canvas on the image with the brush set up for the current mode. */
    private Canvas brush() {
        brushPaint.setStrokeWidth(radius * 2);
        if (mode == 4) {
            // SRC with a shader of the original copies the original's pixels, alpha included, onto
            // the same coordinates, which restores erased areas.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            brushPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            // CLEAR makes every pixel under the stroke fully transparent.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            brushPaint.setShader(null);
        }
        return new Canvas(bitmap);
    }

    /** Makes transparent the visible area, connected to (x, y), whose colour is within the threshold of that point's. */
    private void eraseArea(int x, int y) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // An offset that carries the point above the image leaves y negative, and then nothing is
        // erased.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = pixels[y * width + x];
        if (Color.alpha(seed) == 0) {
            return;
        }
        ByteMatrix visited = new ByteMatrix(width, height);
        // A pixel is marked when it is pushed and is never pushed again, so width × height slots
        // are always enough.
        int[] stack = new int[width * height];
        int size = 0;
        stack[size++] = y * width + x;
        visited.setFlag(x, y, true);
        while (size > 0) {
            int index = stack[--size];
            // Neighbours are compared with the seed colour, not with the pixel they were reached
            // from, so the colour cannot drift along the area.
            pixels[index] = Color.TRANSPARENT;
            int px = index % width;
            int py = index / width;
            // Only the four side neighbours connect, so areas that touch at a corner alone are not
            // joined.
            int[][] neighbours = {{px - 1, py}, {px + 1, py}, {px, py - 1}, {px, py + 1}};
            for (int[] n : neighbours) {
                if (n[0] >= 0 && n[1] >= 0 && n[0] < width && n[1] < height && visited.get(n[0], n[1]) == 0
                        && isClose(pixels[n[1] * width + n[0]], seed)) {
                    visited.setFlag(n[0], n[1], true);
                    stack[size++] = n[1] * width + n[0];
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /**
     * Transparent pixels never match. For example, with a seed of (200, 100, 50) and threshold 30,
     * (225, 80, 50) matches, but a red value of 235 does not, since 35 > 30.
     */
    private boolean isClose(int color, int seed) {
        return Color.alpha(color) != 0
                && Math.abs(Color.red(color) - Color.red(seed)) <= threshold
                && Math.abs(Color.green(color) - Color.green(seed)) <= threshold
                && Math.abs(Color.blue(color) - Color.blue(seed)) <= threshold;
    }
}
