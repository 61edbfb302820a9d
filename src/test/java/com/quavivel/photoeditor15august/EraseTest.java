/*
 * Drives EraseImageActivity under Robolectric: each test puts a painted image in EditorBitmaps,
 * opens the screen, then clicks buttons, moves seek bars and sends touches to the erase canvas
 * before reading pixels of the edit view's final bitmap. Touch points are given in edit-view
 * coordinates and are shifted by the view's left and top. The tests read bar values as brush
 * settings: offset bar 300 is no offset and 250 is -50, threshold bar 22 is 32 and 100 is 110. The
 * click helper runs the main looper after each click, but bar changes do not.
 */
package com.quavivel.photoeditor15august;

import static com.quavivel.photoeditor15august.TestUtil.save;
import static com.quavivel.photoeditor15august.TestUtil.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;
import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

import app.imaging.EditorBitmaps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The erase screen as the user works it. The 200x100 image (left half red with a paler and a
 * darker stripe, right half blue with a red island) is fitted to 320x160 in the container, so a
 * pixel at (x, y) of the image is at (1.6x, 1.6y) of the edit view.
 */
@RunWith(RobolectricTestRunner.class)
public class EraseTest {
    /**
     * The near stripe's red channel is 31 below pure red and the far stripe's is 63 below, so a
     * threshold of 32 takes the first and stops at the second.
     */
    private static final int NEAR_RED = 0xFFE00000, FAR_RED = 0xFFC00000;
    private EraseImageActivity activity;

    @Before
    public void open() {
        Bitmap image = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 100, paint);
        canvas.drawRect(150, 40, 170, 60, paint);
        paint.setColor(NEAR_RED);
        canvas.drawRect(0, 10, 100, 20, paint);
        paint.setColor(FAR_RED);
        canvas.drawRect(0, 80, 100, 90, paint);
        // The screen opens with these shared statics, so they are set before the build, and they
        // are reset for each test because they outlive it.
        EditorBitmaps.editedBitmap = image;
        EditorBitmaps.returnToCaller = false;
        activity = Robolectric.buildActivity(EraseImageActivity.class).setup().get();
        // Runs the main looper's pending work after setup, before any test touches the screen.
        idle();
    }

    @Test
    public void manualEraseClearsTheRoundBrushAtTheOffsetPoint() throws Exception {
        click(R.id.erase_manual);
        bar(R.id.radius_bar, 10);
        bar(R.id.offset_bar, 250);
        // offset -50: the brush (radius 20) works 50 px below the finger.
        touch(MotionEvent.ACTION_DOWN, 40, 30);
        touch(MotionEvent.ACTION_MOVE, 140, 30);
        // Captures the screen while the finger is still down, before ACTION_UP ends the stroke.
        save(activity);
        touch(MotionEvent.ACTION_UP, 140, 30);
        // The stroke runs along y 80 from x 40 to 140. (90, 95) is 15 px off the line, inside
        // radius 20, so it is cleared. (90, 105) at 25 px, the finger's own line at y 30 and (165,
        // 80), 25 px past the end, all stay opaque.
        assertEquals(0, alpha(40, 80));
        assertEquals(0, alpha(90, 80));
        assertEquals(0, alpha(90, 95));
        assertEquals(255, alpha(90, 105));
        assertEquals(255, alpha(90, 30));
        assertEquals(255, alpha(165, 80));
    }

    @Test
    public void autoEraseClearsTheConnectedAreaWithinTheThreshold() {
        click(R.id.erase_manual);
        // Offset 280 is -20, so the tap at (80, 60) works at (80, 80), which is image (50, 50) in
        // the red half.
        bar(R.id.offset_bar, 280);
        click(R.id.erase_auto);
        // The auto screen's offset bar starts at the value set on the manual screen.
        assertEquals(280, ((SeekBar) activity.findViewById(R.id.auto_offset_bar)).getProgress());
        bar(R.id.threshold_bar, 22);
        tap(80, 60);
        Bitmap result = activity.editView.getFinalBitmap();
        assertEquals(0, alpha(80, 80));
        assertEquals(0, alpha(10, 24)); // near red stripe, within 32
        assertEquals(255, alpha(10, 136)); // far red stripe
        // (200, 40) is image (125, 25), plain blue, so it is left alone.
        assertEquals(Color.BLUE, result.getPixel(200, 40));
        assertEquals(Color.RED, result.getPixel(256, 80)); // red island, not connected
    }

    @Test
    public void restoreUndoAndRedo() {
        click(R.id.erase_manual);
        // Offset 0, so the brush works right under the finger.
        bar(R.id.offset_bar, 300);
        drag(40, 40, 140, 40);
        assertEquals(0, alpha(90, 40));
        click(R.id.erase_restore);
        assertEquals(View.VISIBLE, activity.maskView.getVisibility());
        // The restore brush at (100, 40) reaches (90, 40), 10 px away, but not (40, 40), 60 px
        // away.
        tap(100, 40);
        assertEquals(Color.RED, activity.editView.getFinalBitmap().getPixel(90, 40));
        assertEquals(0, alpha(40, 40));
        // Undo takes back the restore and shows a dialog that closes by itself within 500 ms of
        // main-looper time.
        click(R.id.erase_undo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, alpha(90, 40));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
        // The second undo brings back the erased stroke.
        click(R.id.erase_undo);
        assertEquals(255, alpha(40, 40));
        // The two redos replay the erase and then the restore, in that order.
        click(R.id.erase_redo);
        click(R.id.erase_redo);
        assertEquals(255, alpha(90, 40));
        assertEquals(0, alpha(40, 40));
        // Switching from restore to zoom hides the mask again.
        click(R.id.erase_zoom);
        assertEquals(View.GONE, activity.maskView.getVisibility());
    }

    @Test
    public void zoomModeMovesAndPinchesTheImage() {
        click(R.id.erase_manual);
        click(R.id.erase_zoom);
        View canvas = activity.findViewById(R.id.erase_canvas);
        Bitmap before = activity.editView.getFinalBitmap();
        // In zoom mode a one-finger drag of (30, -10) moves the container by the same amount.
        TestUtil.touch(canvas, MotionEvent.ACTION_DOWN, 100, 100);
        TestUtil.touch(canvas, MotionEvent.ACTION_MOVE, 130, 90);
        assertEquals(30, activity.container.getTranslationX(), 0.01);
        assertEquals(-10, activity.container.getTranslationY(), 0.01);
        // The second finger goes down 50 px from the first. Spreading to 100 px doubles the scale,
        // and a repeated move at the same spread leaves it at 2.
        pinch(canvas, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50);
        pinch(canvas, MotionEvent.ACTION_MOVE, 100);
        pinch(canvas, MotionEvent.ACTION_MOVE, 100);
        assertEquals(2, activity.container.getScaleX(), 0.01);
        // Moving and pinching change only the container's transform and never the bitmap.
        assertTrue(before.sameAs(activity.editView.getFinalBitmap()));
    }

    @Test
    public void backgroundToggleCyclesThreeStatesAndBackGoesBack() {
        ImageView preview = activity.findViewById(R.id.erase_preview_bg);
        ImageView toggle = activity.findViewById(R.id.erase_bg_toggle);
        // The first click clears the preview. The second gives the toggle the transparent_bg
        // image, and the third moves that image from the toggle to the preview.
        click(R.id.erase_bg_toggle);
        assertNull(preview.getDrawable());
        click(R.id.erase_bg_toggle);
        assertEquals(R.drawable.transparent_bg, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        click(R.id.erase_bg_toggle);
        assertNull(toggle.getDrawable());
        assertEquals(R.drawable.transparent_bg, shadowOf(preview.getDrawable()).getCreatedFromResId());
        click(R.id.erase_back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneOpensTheEditorAndReturnsToIt() throws Exception {
        click(R.id.erase_auto);
        bar(R.id.auto_offset_bar, 300);
        bar(R.id.threshold_bar, 100);
        tap(80, 80); // offset 0, threshold 110: the whole red half goes, the blue half is left

        // The interstitial is loaded before Done, and the field is null once Done has started the
        // editor.
        assertTrue(activity.interstitialAd.isLoaded());
        click(R.id.erase_done);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(P_FrameEditingActivity.class.getName(), intent.getComponent().getClassName());
        // Only the blue half remains, so the cut is 320 / 2 = 160 px wide.
        assertEquals(160, EditorBitmaps.editedBitmap.getWidth());
        assertNull(activity.interstitialAd);
        // The editor's erase button opens the erase screen again for a result. Done on that second
        // screen finishes with RESULT_OK and leaves its final bitmap in EditorBitmaps.
        P_FrameEditingActivity editor = Robolectric.buildActivity(P_FrameEditingActivity.class, intent).setup().get();
        editor.findViewById(R.id.erase_btn).performClick();
        intent = shadowOf(editor).getNextStartedActivityForResult().intent;
        activity = Robolectric.buildActivity(EraseImageActivity.class, intent).setup().get();
        idle();
        click(R.id.erase_done);
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(EditorBitmaps.returnToCaller);
        assertTrue(EditorBitmaps.editedBitmap.sameAs(activity.editView.getFinalBitmap()));
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles after each click so the effects of the click are in place before the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Needs no idle because SeekBar calls its change listener from inside setProgress.
     */
    private void bar(int id, int progress) {
        ((SeekBar) activity.findViewById(id)).setProgress(progress);
    }

    /**
     * Reads the final bitmap, which is in edit-view coordinates (320x160), not image pixels.
     */
    private int alpha(int x, int y) {
        return Color.alpha(activity.editView.getFinalBitmap().getPixel(x, y));
    }

    /** A finger on the screen at (x, y) of the edit view's image. */
    private void touch(int action, float x, float y) {
        // The event goes to the canvas, so the edit view's position inside it is added to the
        // point.
        TestUtil.touch(activity.findViewById(R.id.erase_canvas), action,
                activity.editView.getLeft() + x, activity.editView.getTop() + y);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void drag(float x0, float y0, float x1, float y1) {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        touch(MotionEvent.ACTION_MOVE, x1, y1);
        touch(MotionEvent.ACTION_UP, x1, y1);
    }

    /** Two fingers at (100, 100) and (100 + apart, 100). */
    private static void pinch(View view, int action, float apart) {
        // Both pointer ids and both points are rebuilt on every call, so each event carries the
        // full two-finger state.
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        ids[0].id = 0;
        ids[1].id = 1;
        at[0].x = at[0].y = at[1].y = 100;
        at[1].x = 100 + apart;
        // Both times are 0, both precisions are 1, and meta state, buttons, device, edge flags,
        // source and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
}
