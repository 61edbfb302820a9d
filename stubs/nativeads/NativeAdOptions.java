/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package nativeads;

import ads.MediaOptions;

public class NativeAdOptions {
    public static class Builder {
        public MediaOptions videoOptions;

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
