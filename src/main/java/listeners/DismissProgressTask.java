/*
 * Runnable for the share screen. When it runs, it closes the progress dialog and drops the
 * interstitial ad, but only if the dialog is still up.
 */
package listeners;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

public class DismissProgressTask implements Runnable {

    private final ShareActivity activity;

    public DismissProgressTask(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ad is cleared only while the dialog is still showing.
        if (ShareActivity.getProgressDialog(activity).isShowing()) {
            ShareActivity.getProgressDialog(activity).dismiss();
            ShareActivity.setInterstitialAd(activity, null);
        }
    }
}
