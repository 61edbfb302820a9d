/*
 * Runnable that, once run, has the splash screen open the first splash screen through its static
 * helper.
 */
package listeners;

import com.quavivel.photoeditor15august.SplashExit.activities.SplashScreen;

public class OpenFirstSplashTask implements Runnable {

    private final SplashScreen activity;

    public OpenFirstSplashTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashScreen.openFirstSplash(activity);
    }
}
