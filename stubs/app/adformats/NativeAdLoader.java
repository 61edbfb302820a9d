/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package app.adformats;

import app.adcore.NativeAdHolder;

/** A loaded native ad. */
public abstract class NativeAdLoader {
    public interface NativeAdLoadListener {
        void onNativeAdLoaded(NativeAdLoader ad);
    }

    public abstract NativeAdHolder getMediaContent();
    public abstract String getHeadline();
    public abstract String getBody();
    public abstract String getCallToAction();
    public abstract String getPrice();
    public abstract String getStore();
    public abstract Double getStarRating();
    public abstract String getAdvertiser();
}
