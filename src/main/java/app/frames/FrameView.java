/*
 * A sticker image placed by margins inside a FrameLayout. setComponentInfo sizes, places, rotates
 * and fills it from a FrameInfo. The progress setters change its opacity and hue, and onDraw adds
 * a border while it is selected. Every touch goes to its own TouchListener, and a press first
 * selects it and notifies the listener if one is set.
 */
package app.frames;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.imaging.ColorFilters;
import app.touch.TouchListener;
import stickers.FrameInfo;

/**
 * A sticker on the canvas. Touching it selects it (border on) and a drag moves it.
 */
public class FrameView extends ImageView {

    public interface FrameViewListener {
        void onStart();

        void onViewSelected(View view);

        void onItemSelected(View view, String text);
    }

    private final TouchListener mover = new TouchListener();
    private final Paint borderPaint = new Paint();
    private FrameViewListener listener;
    private boolean borderVisible;

    public FrameView(Context context) {
        super(context);
        // The drawable is stretched to the box from FrameInfo, ignoring its aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    public void setComponentInfo(FrameInfo info) {
        setLayoutParams(placement(info.x, info.y, info.width, info.height));
        setRotation(info.rotation);
        setImageResource(info.drawableId);
    }

    /** Layout parameters for a box at (x, y) in a FrameLayout. */
    public static FrameLayout.LayoutParams placement(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // The margins fix the resting position; the translation and scale from dragging are
        // applied on top of it.
        params.leftMargin = x;
        params.topMargin = y;
        return params;
    }

    public void setListener(FrameViewListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    /** Opacity of the sticker, 0 to 255. */
    public void setAlphaProg(int progress) {
        setImageAlpha(progress);
    }

    /** Turns the sticker's hue by progress degrees. */
    public void setHueProg(int progress) {
        // With the other bars at 10 nothing else changes, and hue 10 + p/3.6 turns by (p/3.6)·3.6
        // = p degrees. For example, progress 90 passes 35, which turns the hue by 90 degrees.
        setColorFilter(ColorFilters.createColorFilter(10, 10, 10, 10 + progress / 3.6f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            // A 4 px stroke centred 2 px in from each edge stays wholly inside the view's bounds.
            canvas.drawRect(2, 2, getWidth() - 2, getHeight() - 2, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setBorderVisibility(true);
            if (listener != null) {
                listener.onStart();
                listener.onViewSelected(this);
            }
        }
        // The mover always returns true, so this view keeps the whole gesture.
        return mover.onTouch(this, event);
    }
}
