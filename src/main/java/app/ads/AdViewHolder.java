/*
 * Holds one native ad's assets as public fields: headline, body, call to action, icon and images,
 * advertiser, rating, store and price. Beside them it keeps the views that show the ad, the media
 * aspect ratio and the video controller state.
 */
package app.ads;

import android.os.Bundle;
import android.view.View;

import app.adcore.NativeAdHolder;
import app.adformats.AdItem;

import java.util.List;
import java.util.Map;

/**
 * AdModel view holder.
 */
public class AdViewHolder {

    public void bindView(View adView) {

    }

    public void populateViews(
            View mediaView,
            Map<String, View> clickableAssetViews,
            Map<String, View> nonclickableAssetViews
    ) {
        throw null;
    }

    public void trackView(View adView) {

    }

    public void reset() {

    }


    public Object extras;

    public String headline;
    public String body;
    public String callToAction;
    public AdItem.AdImage icon;
    public List<AdItem.AdImage> images;
    public String advertiser;

    /**
     * A boxed Double, so a missing rating can stay null rather than read as 0.0.
     */
    public Double starRating;
    public String store;
    public String price;

    public View adView;
    public View mediaView;
    public float mediaAspectRatio;
    public NativeAdHolder videoController;
    public boolean hasVideo;

    public boolean clickable;
    public boolean overridingThumbs;
    /**
     * Starts as an empty Bundle rather than null, so extras can be put into it without first
     * creating one.
     */
    public Bundle extrasBundle = new Bundle();
}
