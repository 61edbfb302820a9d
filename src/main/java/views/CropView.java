package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the image and the outline that a finger traces over it. The view has the image's size,
 * so the traced points are in the image's own coordinates.
 */
public class CropView extends View {

    /** The points of the newest view's outline. */
    public static List<Point> points = new ArrayList<Point>();

    private final Bitmap bitmap;
    private final Path outline = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        points = new ArrayList<Point>();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4);
        linePaint.setColor(0xFFFFEB3B);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(outline, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (points.isEmpty()) {
            outline.moveTo(x, y);
        } else {
            outline.lineTo(x, y);
        }
        points.add(new Point((int) x, (int) y));
        invalidate();
        return true;
    }
}
