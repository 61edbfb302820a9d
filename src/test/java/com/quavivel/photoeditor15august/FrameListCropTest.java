/*
 * Walks from the frame grid through a gallery pick and the free-hand crop to the erase screen, and
 * checks what the crop screen does when nothing is traced. The shadow makes the gallery decode
 * return the picture the test wrote to a temp file, so the crop works on known pixels: blue on the
 * left, red on the right. Outlines are traced as four touch events on the topmost view of the crop
 * container, and the cut is read back from EditorBitmaps.editedBitmap. Crop view sizes follow from
 * the 320 px wide screen.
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
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;
import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;
import com.quavivel.photoeditor15august.AppContent.Activity.FreeCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.imaging.EditorBitmaps;
import views.CropView;

/** Frame list -> gallery pick -> free crop -> erase screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FrameListCropTest.GalleryDecode.class)
public class FrameListCropTest {

    /** Robolectric's getBitmap returns a blank 100x100 bitmap; this decodes the picked file. */
    @Implements(MediaStore.Images.Media.class)
    public static class GalleryDecode {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // openInputStream opens the file URI that comes back with the pick result.
            return BitmapFactory.decodeStream(resolver.openInputStream(uri));
        }
    }

    @Test
    public void pickedFrameAndImageAreCroppedToTheTracedPart() throws Exception {
        FrameListActivity list = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        // After idling, the loading dialog is gone and both ad slots are filled.
        idle();
        assertFalse(list.progressDialog.isShowing());
        assertEquals(View.VISIBLE, list.findViewById(R.id.secondAd).getVisibility());
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.native_ad_container)).getChildCount());
        RecyclerView grid = list.findViewById(R.id.frame_recycler);
        View cell = grid.getChildAt(1);
        // The grid has three columns on the 320 px screen: cells are 106 px wide and 160 px tall.
        assertEquals(320 / 3, cell.getWidth());
        assertEquals(320 / 2, cell.getHeight());
        save(list);

        // Tapping a frame asks the gallery for a picture with request code 1.
        cell.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // Left half blue, right half red.
        Bitmap image = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        for (int x = 50; x < 100; x++) {
            for (int y = 0; y < 80; y++) {
                image.setPixel(x, y, Color.RED);
            }
        }
        File file = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file's URI makes the list start the crop screen, passing the tapped
        // frame's id from the shared frame list.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Intent cropIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(EditorBitmaps.getFrameList().get(1), cropIntent.getExtras().get("frameId"));

        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class, cropIntent).setup().get();
        idle();
        View cropView = cropView(crop);
        int w = cropView.getWidth();
        int h = cropView.getHeight();
        // Grown in 10 % steps until it nearly fills the 320 px wide screen.
        assertEquals(309, w);
        assertEquals(242, h);
        // An outline inside the red half.
        trace(cropView, w * 0.7f, h * 0.2f, w * 0.9f, h * 0.8f);
        // The down, the two moves and the up record one point each.
        assertEquals(4, CropView.points.size());
        // Captures the traced outline before Done is pressed.
        save(crop);
        crop.findViewById(R.id.crop_done).performClick();

        Intent eraseIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(EraseImageActivity.class.getName(), eraseIntent.getComponent().getClassName());
        Bitmap cut = EditorBitmaps.editedBitmap;
        // The cut is less than half the view wide and has no blue anywhere. Its top-left corner is
        // transparent, while the midpoints of its left and top edges are not.
        assertTrue(cut.getWidth() < w / 2 && cut.getHeight() < h);
        assertEquals(0, Color.alpha(cut.getPixel(0, 0)));
        assertTrue(Color.alpha(cut.getPixel(0, cut.getHeight() / 2)) > 0);
        assertTrue(Color.alpha(cut.getPixel(cut.getWidth() / 2, 0)) > 0);
        for (int x = 0; x < cut.getWidth(); x++) {
            for (int y = 0; y < cut.getHeight(); y++) {
                assertEquals(0, Color.blue(cut.getPixel(x, y)));
            }
        }
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2));

        EraseImageActivity erase = Robolectric.buildActivity(EraseImageActivity.class, eraseIntent).setup().get();
        idle();
        // The erase screen shows the cut with the same transparent corner and red centre.
        Bitmap shown = EraseImageActivity.getEditView(erase).getFinalBitmap();
        assertEquals(0, Color.alpha(shown.getPixel(0, 0)));
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        save(erase);
    }

    @Test
    public void doneWithoutTraceOnlyAsksAfterResetAndRotate() {
        // With no intent, the crop screen takes EditorBitmaps.originalBitmap directly.
        EditorBitmaps.originalBitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        idle();
        // Done with no outline only shows a toast.
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals("Please Crop it", ShadowToast.getTextOfLatestToast());
        trace(cropView(crop), 10, 10, 90, 90);
        // Reset and rotate both clear the static points list, so Done refuses again afterwards.
        crop.findViewById(R.id.crop_reset).performClick();
        assertTrue(CropView.points.isEmpty());
        trace(cropView(crop), 10, 10, 90, 90);
        crop.findViewById(R.id.crop_rotate).performClick();
        idle();
        assertTrue(CropView.points.isEmpty());
        View rotated = cropView(crop);
        // Rotation swaps the crop view's size from 309x242 to 242x309.
        assertEquals(242, rotated.getWidth());
        assertEquals(309, rotated.getHeight());
        ShadowToast.reset();
        crop.findViewById(R.id.crop_done).performClick();
        assertEquals("Please Crop it", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(crop).getNextStartedActivity());

        // Tapping the hint panel hides it, and the back view finishes the screen.
        crop.findViewById(R.id.crop_hint_panel).performClick();
        assertEquals(View.GONE, crop.findViewById(R.id.crop_hint_panel).getVisibility());
        crop.findViewById(R.id.back_view).performClick();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotatedPortraitImageIsShrunkToFitTheScreen() {
        // A 100x200 portrait turned sideways is 200x100. It must still fit within width 319 and
        // keep its 2:1 ratio.
        EditorBitmaps.originalBitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        FreeCropActivity crop = Robolectric.buildActivity(FreeCropActivity.class).setup().get();
        idle();
        crop.findViewById(R.id.crop_rotate).performClick();
        idle();
        View rotated = cropView(crop);
        // 319 x 410 px is the area that onCreate fits images in on the 320 x 470 px screen.
        assertTrue(rotated.getWidth() + " wide", rotated.getWidth() <= 319);
        assertEquals(2.0, rotated.getWidth() / (double) rotated.getHeight(), 0.05);
    }

    /** The newest crop view, on top in the container. */
    private static View cropView(Activity crop) {
        // Rotation adds a new crop view, so the last child is the current one.
        ViewGroup container = crop.findViewById(R.id.crop_container);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /** Drags a finger around the rectangle (left, top)-(right, bottom), lifting it before the start. */
    private static void trace(View view, float left, float top, float right, float bottom) {
        touch(view, MotionEvent.ACTION_DOWN, left, top);
        touch(view, MotionEvent.ACTION_MOVE, right, top);
        touch(view, MotionEvent.ACTION_MOVE, right, bottom);
        touch(view, MotionEvent.ACTION_UP, left, bottom);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
