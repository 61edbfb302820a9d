/*
 * Drives P_FrameEditingActivity as it opens with a 90x30 cut-out made of three 30 px blocks. The
 * tests check the frame shown behind the cut-out, dragging of the overlay, delayed effects, the
 * four colour bars, the erase round trip and the panel tabs. Results are read through the overlay
 * ImageView: its bitmap for effects and erase, and its colour filter for the bars. samples() takes
 * the centre of each block, so every look is three pixels: mid grey 128, dark grey 64, and the
 * colour 0xa08070 (red 160, green 128, blue 112, hue 20 degrees). idle(ms) advances the main
 * looper clock, which the 2000 ms effect delay and the 500 ms panel close both need.
 */
package com.quavivel.photoeditor15august;

import static android.graphics.Color.red;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.quavivel.photoeditor15august.TestUtil.save;
import static com.quavivel.photoeditor15august.TestUtil.touch;
import static com.quavivel.photoeditor15august.TestUtil.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.imaging.EditorBitmaps;
import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;
import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The frame editor as the erase screen's Done opens it: a cut-out of mid-grey, dark grey and a colour. */
@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {

    /**
     * The field initialiser gives each test a fresh bitmap, so the identity checks compare against
     * that test's own instance.
     */
    private final Bitmap cutOut = Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888);
    private ActivityController<P_FrameEditingActivity> controller;
    private P_FrameEditingActivity editor;

    @Before
    public void openEditor() {
        int[] blocks = {0xff808080, 0xff404040, 0xffa08070};
        for (int x = 0; x < 90; x++) {
            for (int y = 0; y < 30; y++) {
                cutOut.setPixel(x, y, blocks[x / 30]);
            }
        }
        // Both statics point at one bitmap, and the reset test expects this same instance back
        // after two erase trips.
        EditorBitmaps.originalBitmap = EditorBitmaps.editedBitmap = cutOut;
        // Position 1 selects frame2 as the background, as the first test checks.
        EditorBitmaps.selectedFramePosition = 1;
        EditorBitmaps.returnToCaller = false;
        controller = Robolectric.buildActivity(P_FrameEditingActivity.class).setup();
        editor = controller.get();
        idle(0);
    }

    @Test
    public void theOverlayMovesAndATappedBackgroundIsShown() {
        assertEquals(R.drawable.frame2, shownRes(editor.mainImage));
        assertSame(cutOut, shown());
        touch(editor.overlayImage, ACTION_DOWN, 10, 10);
        touch(editor.overlayImage, ACTION_MOVE, 30, 25);
        // The overlay follows the finger by the move's delta: (30 - 10, 25 - 10) = (20, 15).
        assertEquals(20, editor.overlayImage.getTranslationX(), 0);
        assertEquals(15, editor.overlayImage.getTranslationY(), 0);
        tap(R.id.backgroundButton1);
        // Child 4 of the background list shows frame5.
        editor.backgroundRecycler.getChildAt(4).performClick();
        assertEquals(R.drawable.frame5, shownRes(editor.mainImage));
    }

    @Test
    public void anEffectChangesTheOverlayAndEntryZeroGivesItBack() {
        tap(R.id.backgroundButton2);
        editor.effectRecycler.getChildAt(3).performClick();
        // The effect lands only once 2000 ms have passed. At 1999 ms the overlay still holds the
        // cut-out instance itself.
        idle(1999);
        assertSame(cutOut, shown());
        idle(1);
        assertFalse(shown().sameAs(cutOut));
        // Entry 0 brings back the plain look as an equal bitmap, not as the same instance.
        editor.effectRecycler.getChildAt(0).performClick();
        idle(2000);
        assertTrue(shown().sameAs(cutOut));
    }

    @Test
    public void sixteenEffectsGiveSixteenLooks() {
        Set<String> looks = new HashSet<>();
        looks.add(Arrays.toString(samples(cutOut)));
        // Each effect is loaded directly by index. Together with the plain look the set must hold
        // 17 distinct triples, so no two effects sample alike.
        for (int n = 1; n <= 16; n++) {
            editor.loadFilter(n);
            idle(2000);
            looks.add(Arrays.toString(samples(shown())));
        }
        assertEquals(17, looks.size());
    }

    @Test
    public void aColourBarChangesTheLookAndTenOnAllBarsLeavesIt() {
        // 10 is neutral on every bar: brightness at 40 changes the look, and back at 10 restores
        // it exactly.
        tap(R.id.adjustButton);
        int[] plain = samples(cutOut);
        editor.brightnessBar.setProgress(40);
        assertFalse(Arrays.equals(plain, look()));
        editor.brightnessBar.setProgress(10);
        assertArrayEquals(plain, look());
    }

    @Test
    public void eachColourBarHasItsOwnEffectAndKeepsTheOthers() {
        int[] plain = samples(cutOut);
        int[] b = look(editor.brightnessBar), c = look(editor.contrastBar),
                s = look(editor.saturationBar), h = look(editor.hueBar);
        // brightness lifts the greys, keeping their spread and the colour's hue
        assertEquals(128 + 60, red(b[0]));
        assertEquals(64, red(b[0]) - red(b[1]));
        assertEquals(hue(plain), hue(b), 1);
        // contrast widens the spread around mid-grey
        assertEquals(128, red(c[0]));
        assertEquals(0, red(c[1]));
        assertEquals(hue(plain), hue(c), 1);
        // saturation and hue leave the greys alone
        assertArrayEquals(Arrays.copyOf(plain, 2), Arrays.copyOf(s, 2));
        // chroma compares only red and blue, which for 160, 128, 112 spans all three channels.
        // Plain chroma is 48, so saturation must give more than 96.
        assertTrue(chroma(s) > 2 * chroma(plain));
        assertEquals(hue(plain), hue(s), 1);
        assertArrayEquals(Arrays.copyOf(plain, 2), Arrays.copyOf(h, 2));
        // Hue at 40 turns the colour by 108 degrees, give or take 10.
        assertEquals(108, Math.abs(hue(h) - hue(plain)), 10);
        // whichever bar moves last, the filter holds all four
        Set<String> looks = new HashSet<>();
        // For each k, bar k is moved first. The sweep then sets all four bars, ending with bar k
        // itself, to 25, 35, 45 and 55 by bar index. A single distinct look means the filter is
        // built from all four values, not just the last bar moved.
        for (int k = 0; k < 4; k++) {
            look(bars()[k]);
            for (int j = 1; j <= 4; j++) {
                bars()[(k + j) % 4].setProgress(25 + 10 * ((k + j) % 4));
            }
            looks.add(Arrays.toString(look()));
        }
        assertEquals(1, looks.size());
    }

    @Test
    public void eachEraseRoundTripStartsFromTheOpenedCutOutAndResetGivesItBack() throws Exception {
        // auto erase at the right edge takes away the rightmost block: each trip starts again
        // from all 3 blocks and brings back 2
        for (int trip = 0; trip < 2; trip++) {
            // The erase button starts the erase screen for a result with request code 111.
            tap(R.id.erase_btn);
            IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
            assertEquals(111, sent.requestCode);
            EraseImageActivity erase = Robolectric.buildActivity(EraseImageActivity.class, sent.intent).setup().get();
            idle(0);
            erase.findViewById(R.id.erase_auto).performClick();
            View canvas = EraseImageActivity.getEditView(erase);
            // x falls in the rightmost block, and adding getOffset to y cancels the brush offset
            // so the erase lands at mid-height.
            float x = canvas.getWidth() - 5, y = canvas.getHeight() / 2f + EraseImageActivity.getEditView(erase).getOffset();
            touch(canvas, ACTION_DOWN, x, y);
            touch(canvas, ACTION_UP, x, y);
            erase.findViewById(R.id.erase_done).performClick();
            waitFor(erase::isFinishing);
            // Delivering the result makes the overlay show EditorBitmaps.editedBitmap.
            shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, null);
            Bitmap returned = shown();
            assertSame(EditorBitmaps.editedBitmap, returned);
            // 90x30 less one 30 px block leaves 60x30, a ratio of 2. A second trip that started
            // from the already cut result would give 1.
            assertEquals(2, returned.getWidth() / (double) returned.getHeight(), 0.1);
        }
        // Reset brings back the very cut-out the editor opened with, and the activity is fetched
        // again from the controller.
        tap(R.id.reset_btn);
        editor = controller.get();
        assertSame(cutOut, shown());
    }

    @Test
    public void onePanelAtATimeAndBackClosesItBeforeLeaving() throws Exception {
        // While a tab is open it tints itself color5 and the erase button color3. Tapping it again
        // and waiting 500 ms hides the title.
        int[] tabs = {R.id.backgroundButton1, R.id.backgroundButton2, R.id.adjustButton, R.id.backgroundButton3};
        for (int tab : tabs) {
            tap(tab);
            assertEquals(tint(R.color.color5), tintOf(tab));
            assertEquals(tint(R.color.color3), tintOf(R.id.erase_btn));
            tap(tab);
            idle(500);
            assertEquals(View.GONE, editor.titleText.getVisibility());
        }
        // Opening another tab closes the colour panel, so only one panel shows at a time.
        tap(R.id.adjustButton);
        tap(R.id.backgroundButton2);
        assertEquals(View.GONE, editor.colorPanel.getVisibility());
        assertEquals(View.VISIBLE, editor.effectRecycler.getVisibility());
        save(editor);
        // The first back press closes the open effect list within 500 ms and stays on the screen.
        // The second back press finishes the activity.
        editor.onBackPressed();
        idle(500);
        assertEquals(View.GONE, editor.effectRecycler.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        idle(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * PorterDuffColorFilter compares by colour and mode, so this filter can equal the one the
     * editor sets.
     */
    private PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(editor.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    private Object tintOf(int tab) {
        return ((ImageView) editor.findViewById(tab)).getColorFilter();
    }

    private static int shownRes(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) editor.overlayImage.getDrawable()).getBitmap();
    }

    /**
     * The centres of the three 30 px blocks.
     */
    private static int[] samples(Bitmap bitmap) {
        return new int[]{bitmap.getPixel(15, 15), bitmap.getPixel(45, 15), bitmap.getPixel(75, 15)};
    }

    /** The cut-out as the overlay's colour filter draws it. */
    private int[] look() {
        // Draws the untouched cut-out through the overlay's filter, because the bars change the
        // filter, not the bitmap.
        Bitmap out = Bitmap.createBitmap(90, 30, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(editor.overlayImage.getColorFilter());
        new Canvas(out).drawBitmap(cutOut, 0, 0, paint);
        return samples(out);
    }

    /** The look with only this bar moved from 10 to 40. */
    private int[] look(SeekBar bar) {
        for (SeekBar each : bars()) {
            each.setProgress(10);
        }
        bar.setProgress(40);
        return look();
    }

    private SeekBar[] bars() {
        return new SeekBar[]{editor.brightnessBar, editor.contrastBar, editor.saturationBar, editor.hueBar};
    }

    private static float hue(int[] look) {
        float[] hsv = new float[3];
        Color.colorToHSV(look[2], hsv);
        return hsv[0];
    }

    /**
     * The spread of red against blue in the colour block.
     */
    private static int chroma(int[] look) {
        int c = look[2];
        return Math.max(red(c), Color.blue(c)) - Math.min(red(c), Color.blue(c));
    }
}
