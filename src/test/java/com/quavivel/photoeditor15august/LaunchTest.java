/*
 * Launches the app through the package manager's launch intent, loading the activity class by
 * name, and follows each started activity until FrameListActivity is reached. next() checks the
 * class of the latest started intent, builds that activity, runs the looper and saves its screen.
 * The splash must not move on within 3900 ms of a back press, and by 4000 ms it must have started
 * FirstSplashActivity and be finishing.
 */
package com.quavivel.photoeditor15august;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quavivel.photoeditor15august.TestUtil.save;
import static com.quavivel.photoeditor15august.TestUtil.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;
import com.quavivel.photoeditor15august.SplashExit.activities.FirstSplashActivity;
import com.quavivel.photoeditor15august.SplashExit.activities.SecondSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its host does: the MAIN/LAUNCHER activity, the main looper running while the
 * clock advances. Each screen reached is saved as target/screens/NAME.png. The README's start
 * command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashLeadsToTheHomeScreenAndTheFrameList() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent, so the test follows whatever activity the
        // manifest marks MAIN/LAUNCHER.
        Activity splash = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ImageView splashImage = splash.findViewById(R.id.splashImage);
        // Waits for the splash image to load before saving the screen.
        waitFor(() -> splashImage.getDrawable() != null);
        save(splash);
        // A back press here does not stop the timed move to the next screen.
        splash.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Activity first = next(splash, FirstSplashActivity.class);
        assertTrue(splash.isFinishing());
        // click does not idle, because next() reads the started intent straight from the shadow.
        click(first, R.id.nextButton);
        Activity home = next(first, SecondSplashActivity.class);
        click(home, R.id.startButton);
        next(home, FrameListActivity.class);
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        save(activity);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }
}
