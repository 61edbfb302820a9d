/*
 * Deprecated, lighter native ad holder with text, icon, advertiser and images, but no rating,
 * store or price.
 */
package app.ads;

import app.adformats.AdItem;

import java.util.List;

@Deprecated
public class NativeAdContentLite extends NativeAdBase {
    public String headline;
    public String body;
    public String callToAction;

    public AdItem.AdImage icon;
    public String advertiser;

    public List<AdItem.AdImage> images;
}
