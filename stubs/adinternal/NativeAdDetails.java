/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

import java.util.ArrayList;
import java.util.List;

import app.adcore.NativeAdHolder;
import app.adformats.NativeAdLoader;

/** A loaded native ad: headline, body, call to action and images; no video, icon, price, store, rating or advertiser. */
public class NativeAdDetails extends NativeAdLoader {
    public final List<NativeImage> images = new ArrayList<>();
    public NativeImage icon;
    private final String headline, body, callToAction;
    private final NativeAdHolder mediaContent = new NativeAdHolder();

    public NativeAdDetails(String headline, String body, String callToAction) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
    }

    @Override public NativeAdHolder getMediaContent() { return mediaContent; }
    @Override public String getHeadline() { return headline; }
    @Override public String getBody() { return body; }
    @Override public String getCallToAction() { return callToAction; }
    @Override public String getPrice() { return null; }
    @Override public String getStore() { return null; }
    @Override public Double getStarRating() { return null; }
    @Override public String getAdvertiser() { return null; }
}
