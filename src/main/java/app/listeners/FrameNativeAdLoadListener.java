/*
 * When a native ad loads, inflates the ad_unified layout and has the activity fill it from the
 * loader. It then makes that view the only child of the layout given at construction.
 */
package app.listeners;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;
import com.quavivel.photoeditor15august.R;

import app.adformats.NativeAdLoader;

public class FrameNativeAdLoadListener implements NativeAdLoader.NativeAdLoadListener {

    private final FrameListActivity activity;
    private final LinearLayout layout;

    public FrameNativeAdLoadListener(FrameListActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAdLoader loader) {
        // Show the ad.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        // The ad view is filled before it is attached, so it appears with its assets in place.
        FrameListActivity.populateNativeAd(activity, loader, adView);
        // Existing children are removed first, so a later load replaces the previous ad instead of
        // stacking below it.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
