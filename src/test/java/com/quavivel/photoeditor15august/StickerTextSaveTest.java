/*
 * Robolectric tests of P_FrameEditingActivity with stickers, text boxes and saving. openEditor
 * starts it on a 100×100 blue picture placed in the static EditorBitmaps fields, which have to be
 * filled before the activity is built. tapSticker adds a sticker and returns the last child of
 * capture_container. Touches go to capture_area through TestUtil.touch, and draw and pixelOf
 * render single views off-screen to read their colours. The text tests pass the editor's intent to
 * TextActivity and feed its result back with receiveResult, and the save tests read the written
 * JPEG and follow the intent that opens ShareActivity.
 */
package com.quavivel.photoeditor15august;

import static com.quavivel.photoeditor15august.TestUtil.save;
import static com.quavivel.photoeditor15august.TestUtil.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;
import com.quavivel.photoeditor15august.AppContent.StickerViewNew.Text.TextActivity;
import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.frames.FrameView;
import app.imaging.EditorBitmaps;
import app.shapes.ShapeView;
import config.Constants;

/** The frame editor's stickers, text boxes and save, reached as the erase screen's Done leaves it. */
@RunWith(RobolectricTestRunner.class)
public class StickerTextSaveTest {

    /**
     * Centre colour of an untouched sticker from grid position 2; the tests compare it exactly or
     * only by hue.
     */
    private static final int GREEN = 0xff9cf224;
    private P_FrameEditingActivity editor;
    private FrameLayout area;
    private FrameLayout container;

    @Before
    public void openEditor() {
        Bitmap cutOut = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.BLUE);
        EditorBitmaps.originalBitmap = EditorBitmaps.editedBitmap = cutOut;
        EditorBitmaps.selectedFramePosition = 0;
        editor = Robolectric.buildActivity(P_FrameEditingActivity.class).setup().get();
        idle();
        area = editor.findViewById(R.id.capture_area);
        container = editor.findViewById(R.id.capture_container);
    }

    @Test
    public void stickerTapAddsAStickerThatADragMovesAndACanvasTapDeselects() throws Exception {
        FrameView sticker = tapSticker(2);
        assertTrue(sticker.getBorderVisbilty());
        // The new sticker is centred in the container to within 1 px, and its width is 140 dp as
        // converted by the activity's own dpToPx.
        float cx = container.getWidth() / 2f, cy = container.getHeight() / 2f;
        assertEquals(cx, sticker.getLeft() + sticker.getWidth() / 2f, 1);
        assertEquals(cy, sticker.getTop() + sticker.getHeight() / 2f, 1);
        assertEquals(editor.dpToPx(editor, 140), sticker.getWidth());
        assertEquals(GREEN, pixelOf(sticker));
        // (5, 5) lies on the canvas, away from the centred sticker, so the tap deselects it.
        tap(5, 5);
        assertFalse(sticker.getBorderVisbilty());
        // Pressing on the sticker selects it again, and its translation equals the drag offset of
        // (40, 30).
        drag(cx, cy);
        assertTrue(sticker.getBorderVisbilty());
        assertEquals(40f, sticker.getTranslationX(), 0);
        assertEquals(30f, sticker.getTranslationY(), 0);
        tap(5, 5);
        assertFalse(sticker.getBorderVisbilty());
    }

    @Test
    public void theBarsActOnlyOnSelectedStickers() {
        FrameView first = tapSticker(2);
        // Adding the second sticker leaves only it selected, so the first keeps its colour; the
        // alpha bar sets the second sticker's alpha to 100, and the sticker bar turns its hue by
        // about 120 degrees, within 20.
        FrameView second = tapSticker(2);
        ((SeekBar) editor.findViewById(R.id.textAlphaBar)).setProgress(100);
        ((SeekBar) editor.findViewById(R.id.stickerAlphaBar)).setProgress(120);
        assertEquals(GREEN, pixelOf(first));
        int turned = pixelOf(second);
        assertEquals(100, Color.alpha(turned));
        assertEquals(hue(GREEN) + 120, hue(turned), 20);
    }

    @Test
    public void textRoundTripAddsATextBoxWithTheTypedText() throws Exception {
        FrameView sticker = tapSticker(2);
        int before = container.getChildCount();
        // openText checks for request code 222; receiveResult below matches the result to this
        // same intent.
        IntentForResult request = openText();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        ((EditText) text.findViewById(R.id.textInput)).setText("Hello");
        text.findViewById(R.id.textDone).performClick();
        assertTrue(text.isFinishing());
        Intent data = shadowOf(text).getResultIntent();
        assertEquals("Hello", data.getStringExtra("text"));
        // Delivers the result to the editor's onActivityResult; idle then runs the work that it
        // posts.
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), data);
        idle();
        // The text box is appended, so it sits at index before, after the sticker; adding it also
        // deselects the sticker.
        assertEquals(before + 1, container.getChildCount());
        ShapeView box = (ShapeView) container.getChildAt(before);
        assertFalse(sticker.getBorderVisbilty());
        save(editor);
        Bitmap drawn = draw(box);
        // The typed text is drawn in white, and this count along the middle row only has to show
        // that some of it was drawn.
        int white = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            if (drawn.getPixel(x, drawn.getHeight() / 2) == Color.WHITE) white++;
        }
        assertTrue(white > 0);
        // Dragging from the box's centre moves only the box: the sticker's translation stays 0.
        drag(box.getLeft() + box.getWidth() / 2f, box.getTop() + box.getHeight() / 2f);
        assertEquals(40f, box.getTranslationX(), 0);
        assertEquals(0f, sticker.getTranslationX(), 0);
    }

    @Test
    public void backFromTheTextScreenAddsNothing() {
        int before = container.getChildCount();
        IntentForResult request = openText();
        TextActivity text = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
        // Back gives RESULT_CANCELED with no result intent, and the editor adds no child.
        text.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(text).getResultCode());
        shadowOf(editor).receiveResult(request.intent, shadowOf(text).getResultCode(), shadowOf(text).getResultIntent());
        assertEquals(before, container.getChildCount());
    }

    @Test
    public void saveWritesTheCanvasAsJpegAndOpensTheShareScreen() throws Exception {
        // Read before saving: the JPEG must have capture_area's size.
        int width = area.getWidth(), height = area.getHeight();
        FrameView sticker = tapSticker(2);
        editor.findViewById(R.id.captureTab).performClick();
        // Saving hides the selected sticker's border first.
        assertFalse(sticker.getBorderVisbilty());
        File file = new File(Constants.savedImagePath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoEditor"), file.getParentFile());
        // Eight digits, an underscore, six digits and .jpg; a failed match prints the name.
        assertTrue(file.getName(), file.getName().matches("\\d{8}_\\d{6}\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap jpeg = BitmapFactory.decodeFile(file.getPath(), options);
        // outMimeType comes from the decoded content, so it proves JPEG encoding whatever the
        // extension says.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(width, jpeg.getWidth());
        assertEquals(height, jpeg.getHeight());
        // The sticker covers the centre; JPEG shifts colours a little, so only the hue is
        // compared, within 5 degrees.
        assertEquals(hue(GREEN), hue(jpeg.getPixel(width / 2, height / 2)), 5);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The ShareActivity built from the editor's intent shows the same path.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertEquals(file.getPath(), ((TextView) shareActivity.findViewById(R.id.pathText)).getText().toString());
        save(shareActivity);
    }

    @Test
    public void failedSaveShowsAToastAndStaysInTheEditor() throws Exception {
        // A plain file where the picture folder should be makes the write fail.
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        // createNewFile returning true means no folder or file stood there already.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        editor.findViewById(R.id.captureTab).performClick();
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // On a failed write no ShareActivity is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    private FrameView tapSticker(int position) {
        // The panel button is clicked only while the panel is hidden, so repeated calls keep using
        // the open panel.
        if (editor.stickerPanel.getVisibility() != View.VISIBLE) {
            editor.findViewById(R.id.backgroundButton3).performClick();
            idle();
        }
        RecyclerView grid = editor.findViewById(R.id.stickerRecycler);
        // findViewHolderForAdapterPosition gives null for items that are not laid out, which is
        // why the panel is opened and idled first.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // Relies on each new sticker being added as the container's last child.
        return (FrameView) container.getChildAt(container.getChildCount() - 1);
    }

    private IntentForResult openText() {
        editor.findViewById(R.id.backgroundButton4).performClick();
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(222, request.requestCode);
        return request;
    }

    private void drag(float x, float y) {
        touch(area, MotionEvent.ACTION_DOWN, x, y);
        // The (40, 30) offset is what the translation assertions expect.
        touch(area, MotionEvent.ACTION_MOVE, x + 40, y + 30);
        touch(area, MotionEvent.ACTION_UP, x + 40, y + 30);
    }

    private void tap(float x, float y) {
        touch(area, MotionEvent.ACTION_DOWN, x, y);
        touch(area, MotionEvent.ACTION_UP, x, y);
        idle();
    }

    private static int pixelOf(View view) {
        Bitmap bitmap = draw(view);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * Hue in degrees from 0 to 360; comparing only hue ignores the changes in alpha, brightness
     * and saturation that alpha or JPEG bring.
     */
    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    private static Bitmap draw(View view) {
        // Drawn at the view's own size and origin, so the centre pixel is the view's centre,
        // whatever its translation.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
