/*
 * When the loader reports a native ad, this builds a view from the ad layout, has the share screen
 * fill it with the loader's content, and puts it in the given container.
 */
package listeners;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.photoeditor15august.R;
import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import app.adformats.NativeAdLoader;

public class NativeAdsLoadListener implements NativeAdLoader.NativeAdLoadListener {

    private final ShareActivity activity;
    private final LinearLayout layout;

    public NativeAdsLoadListener(ShareActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAdLoader loader) {
        // With no parent passed, the layout root's own layout parameters are dropped, so addView
        // gives the view the container's defaults.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        ShareActivity.bindAdView(activity, loader, adView);
        // Each newly loaded ad replaces the previous one.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
