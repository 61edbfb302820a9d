/*
 * Handles Facebook interstitial events for the frame list. On load it dismisses the loading dialog
 * and shows the stored ad. On error it logs, clears the stored ad and dismisses the dialog. On
 * dismissal it clears the stored ad.
 */
package app.listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;

import app.util.StringUtil;

public class FrameInterstitialListener implements InterstitialAdListener {
    private final FrameListActivity activity;

    public FrameInterstitialListener(FrameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Logs the error code and message in one line, separated by a space.
        Log.i("hr", StringUtil.newBuilder("onError:n ").append(adError.getErrorCode()).append(" ").append(adError.getErrorMessage()).toString());
        FrameListActivity.setInterstitialAd(activity, null);
        FrameListActivity.getLoadingDialog(activity).dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Returns without touching the dialog if the activity's stored ad is null or not loaded.
        // This ensures show is called only on a loaded ad held by the activity.
        if (FrameListActivity.getInterstitialAd(activity) == null || !FrameListActivity.getInterstitialAd(activity).isAdLoaded()) {
            return;
        }
        FrameListActivity.getLoadingDialog(activity).dismiss();
        FrameListActivity.getInterstitialAd(activity).show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Clearing the field after display means a later load check sees null and returns early.
        FrameListActivity.setInterstitialAd(activity, null);
    }
}
