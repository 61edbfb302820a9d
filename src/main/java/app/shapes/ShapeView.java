/*
 * A custom view that paints a TextInfo. setTextInfo copies its place, rotation and colours into
 * paints. onDraw then paints the background over the whole box, the centred text, and a border
 * while the view is selected. A first press selects the view and the last lift reports onEnd.
 * Every event is also passed to its own TouchListener for dragging and zooming.
 */
package app.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import app.frames.FrameView;
import app.touch.TouchListener;
import texts.TextInfo;

/**
 * A text box on the canvas: its text in its colour and alpha, with its shadow and background
 * colour. Touching it selects it (border on) and a drag moves it.
 */
public class ShapeView extends View {

    public interface ShapeViewListener {
        void onStart();

        void onViewSelected(View view);

        void onItemSelected(View view, String text);

        void onEnd();
    }

    private final TouchListener mover = new TouchListener();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private ShapeViewListener listener;
    private boolean borderVisible;
    /**
     * Stays null until setTextInfo runs; until then onDraw paints only the background.
     */
    private TextInfo info;

    public ShapeView(Context context) {
        super(context);
        // With centre alignment, the x given to drawText is the text's middle, so width/2 centres
        // it.
        textPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4);
        borderPaint.setColor(Color.WHITE);
    }

    public void setTextInfo(TextInfo info) {
        this.info = info;
        setLayoutParams(FrameView.placement(info.x, info.y, info.width, info.height));
        setRotation(info.rotation);
        textPaint.setColor(info.textColor);
        // The percent becomes 0 to 255, and it is set after setColor, which would otherwise
        // overwrite it: 50 gives 127.
        textPaint.setAlpha(info.textAlpha * 255 / 100);
        textPaint.setShadowLayer(info.shadowProgress, 2, 2, info.shadowColor);
        backgroundPaint.setColor(info.bgColor);
        // The colour's own alpha is scaled by bgAlpha out of 255. An opaque colour with bgAlpha
        // 128 gives 128; a half-transparent one gives 64.
        backgroundPaint.setAlpha(Color.alpha(info.bgColor) * info.bgAlpha / 255);
        invalidate();
    }

    public void setListener(ShapeViewListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
        if (info != null && info.text != null) {
            // The text fills the box's height by a third, or less when it is too wide.
            textPaint.setTextSize(getHeight() / 3f);
            float width = textPaint.measureText(info.text);
            if (width > getWidth() * 0.9f) {
                // For example, a 300 by 120 box starts at size 40; text measuring 400 px is over
                // the 270 px limit, so the size becomes 40·270/400 = 27.
                textPaint.setTextSize(textPaint.getTextSize() * getWidth() * 0.9f / width);
            }
            // Ascent is negative, so this baseline puts the middle of the glyphs at half the
            // height.
            float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2;
            canvas.drawText(info.text, getWidth() / 2f, baseline, textPaint);
        }
        if (borderVisible) {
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
        } else if (listener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onEnd();
        }
        return mover.onTouch(this, event);
    }
}
