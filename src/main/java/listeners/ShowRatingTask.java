/*
 * Runnable that, when run, asks the share screen to bring up its rating dialog through a static
 * call.
 */
package listeners;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

public class ShowRatingTask implements Runnable {

    private final ShareActivity activity;

    public ShowRatingTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShareActivity.requestRatingDialog(activity);
    }
}
