/*
 * Shows the secondAd view when an ad loads and hides it when loading fails, logging the error
 * code.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;
import com.quavivel.photoeditor15august.R;

import app.adcore.AdListenerBase;

public class FrameBannerAdListener extends AdListenerBase {
    private final FrameListActivity activity;

    public FrameBannerAdListener(FrameListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

        activity.findViewById(R.id.secondAd).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // GONE rather than INVISIBLE, so the empty ad slot takes no layout space.
        activity.findViewById(R.id.secondAd).setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }
}
