/*
 * Robolectric tests that drive ShareActivity over a red JPEG, which saveAPicture writes before
 * each test and records in Constants.savedImagePath. open() builds the activity and drains the
 * main looper, so that work it posted has run before anything is checked. The tests cover the
 * preview and path text, share intents sent to apps registered in the shadow package manager, the
 * rating dialog across three openings, and the back button.
 */
package com.quavivel.photoeditor15august;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.quavivel.photoeditor15august.TestUtil.save;
import static com.quavivel.photoeditor15august.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.request.Request;

import com.quavivel.photoeditor15august.SplashExit.activities.SecondSplashActivity;
import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import config.Constants;

/** The share screen, opened on a JPEG saved where the frame editor saves its pictures. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The picture written for each test; the path text and the byte length of the shared stream
     * are compared against it.
     */
    private File saved;

    @Before
    public void saveAPicture() throws Exception {
        // The PhotoEditor folder and the digits_digits.jpg name follow what the editor's save
        // produces, and the content URI asserted below is built from this path.
        File dir = new File(Environment.getExternalStorageDirectory(), "PhotoEditor");
        dir.mkdirs();
        saved = new File(dir, "20240101_120000.jpg");
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(saved)) {
            red.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Set before any ShareActivity is built, since the tests expect the shown and shared path
        // to equal this one.
        Constants.savedImagePath = saved.getAbsolutePath();
    }

    private static ShareActivity open() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Runs the tasks posted during setup, such as the stub ad loader's post that fills the
        // native ad container.
        shadowOf(Looper.getMainLooper()).idle();
        return share;
    }

    @Test
    public void showsTheSavedPictureItsPathAndTheAd() throws Exception {
        ShareActivity share = open();
        // Glide decodes off the main thread, so the test polls the request stored under Glide's
        // view-target tag; waitFor sleeps 10 ms and idles the looper, up to 500 times.
        Request glide = (Request) share.previewImage.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        waitFor(glide::isComplete);
        Bitmap shown = ((BitmapDrawable) share.previewImage.getDrawable()).getBitmap();
        // The mask keeps alpha and the top four bits of each channel, so JPEG drift such as
        // 0xfffe0102 still gives 0xfff00000.
        assertEquals(0xfff00000, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2) & 0xfff0f0f0);
        assertEquals(saved.getAbsolutePath(), share.pathText.getText().toString());
        assertEquals(1, ((LinearLayout) share.findViewById(R.id.nativeAdContainertop)).getChildCount());
        assertFalse(share.progressDialog.isShowing());
        assertNull(share.interstitialAd);
        save(share);
    }

    @Test
    public void shareButtonsSendThePictureToTheirApp() throws Exception {
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ShadowPackageManager apps = shadowOf(ApplicationProvider.getApplicationContext().getPackageManager());
        apps.addActivityIfNotPresent(whatsapp);
        apps.addIntentFilterForActivity(whatsapp, filter);
        ShareActivity share = open();
        share.findViewById(R.id.moreShareButton).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // From here on, starting an activity that nothing resolves throws
        // ActivityNotFoundException; the chooser above was started before this, so it went through
        // unchecked.
        shadowOf(share.getApplication()).checkActivities(true);
        share.findViewById(R.id.instagramShareButton).performClick();
        // The Instagram intent finds no activity, and the screen answers with this toast.
        assertEquals("Instagram doesn't installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.whatsappShareButton).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(share.getString(R.string.shareText)
                + " Created By : https://play.google.com/store/apps/details?id=com.quavivel.photoeditor15august",
                sent.getStringExtra(Intent.EXTRA_TEXT));
        // A content URI under the app's provider authority, with the saved_images root standing
        // for external storage; reading it back checks that it reaches the same file.
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.quavivel.photoeditor15august.provider/saved_images/PhotoEditor/20240101_120000.jpg",
                uri.toString());
        try (InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertEquals(saved.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void ratingDialogComesUntilTheAppIsRated() throws Exception {
        ShareActivity share = open();
        // The dialog is not there at once; it appears within 500 ms of opening.
        assertNull(share.ratingDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(share.ratingDialog.isShowing());
        share.ratingDialog.findViewById(R.id.ratingCloseButton).performClick();
        assertFalse(share.ratingDialog.isShowing());

        // Second opening: the dialog shows again, because closing it did not count as a rating.
        ShareActivity again = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        again.ratingDialog.findViewById(R.id.rateUsButton).performClick();
        assertFalse(again.ratingDialog.isShowing());
        Intent store = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quavivel.photoeditor15august", store.getDataString());

        // Third opening: after Rate Us no dialog appears.
        ShareActivity rated = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(rated.ratingDialog);
        shadowOf(rated.getApplication()).checkActivities(true);
        // Activity checking is on and no market app is registered, so openLink falls back to the
        // toast.
        rated.openLink(store.getDataString());
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesHome() {
        ShareActivity share = open();
        share.backButton.performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(SecondSplashActivity.class.getName(), home.getComponent().getClassName());
        // The flags are compared exactly, so any extra flag on the home intent fails this.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(share.isFinishing());
    }
}
