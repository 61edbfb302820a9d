/*
 * Interstitial ad callbacks for the share screen, which read and write that screen's ad and
 * progress dialog through its static accessors. A load shows the ad, and an error or a dismissal
 * clears it; the other callbacks do nothing.
 */
package listeners;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import app.util.StringUtil;

public class InterstitialListener implements InterstitialAdListener {

    private final ShareActivity activity;

    public InterstitialListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.i("hr", StringUtil.newBuilder("onError:n ").append(adError.getErrorCode()).append(" ").append(adError.getErrorMessage()).toString());
        // The ad is dropped and the dialog closed, so the screen stops waiting for an ad.
        ShareActivity.setInterstitialAd(activity, null);
        ShareActivity.getProgressDialog(activity).dismiss();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown only while it is still the screen's current ad.
        if (ShareActivity.getInterstitialAd(activity) == null || !ShareActivity.getInterstitialAd(activity).isAdLoaded()) {
            return;
        }
        // The dialog is closed before the ad appears over the screen.
        ShareActivity.getProgressDialog(activity).dismiss();
        ShareActivity.getInterstitialAd(activity).show();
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
        // Dropping the reference makes a later onAdLoaded return without showing this ad again.
        ShareActivity.setInterstitialAd(activity, null);
    }
}
