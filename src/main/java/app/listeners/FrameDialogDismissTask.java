/*
 * Closes the frame list's loading dialog if it is still showing, then clears the activity's stored
 * interstitial ad.
 */
package app.listeners;

import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;

public class FrameDialogDismissTask implements Runnable {
    private final FrameListActivity activity;

    public FrameDialogDismissTask(FrameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // If the dialog was already dismissed, nothing happens and the stored interstitial ad is
        // left as it is.
        if (FrameListActivity.getLoadingDialog(activity).isShowing()) {
            FrameListActivity.getLoadingDialog(activity).dismiss();
            FrameListActivity.setInterstitialAd(activity, null);
        }
    }
}
