/*
 * Handles interstitial ad events for the erase screen. It clears the activity's interstitial
 * helper when the ad closes or fails to load. It logs leaving the app and load failures under one
 * tag.
 */
package app.listeners;

import android.util.Log;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;

import app.adcore.AdListenerBase;

public class EraseInterstitialListener extends AdListenerBase {
    private final EraseImageActivity activity;

    public EraseInterstitialListener(EraseImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        EraseImageActivity.setInterstitialHelper(activity, null);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The helper is cleared before logging. The error code is only logged, and no retry is
        // started here.
        EraseImageActivity.setInterstitialHelper(activity, null);
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }
}
