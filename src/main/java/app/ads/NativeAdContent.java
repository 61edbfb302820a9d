/*
 * Deprecated holder for one native ad's text, icon, images, star rating, store and price.
 */
package app.ads;

import app.adformats.AdItem;

import java.util.List;

/**
 * Native advertisement.
 */
@Deprecated
public class NativeAdContent extends NativeAdBase {
    public String headline;
    public String body;
    public String callToAction;

    public AdItem.AdImage icon;
    /**
     * A primitive double, so an unset rating reads as 0.0, not null.
     */
    public double starRating;
    public String store;
    public String price;

    public List<AdItem.AdImage> images;
}
