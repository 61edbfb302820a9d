/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

import app.adformats.NativeAdLoader;

public class NativeAdListenerWrapper {
    public final NativeAdLoader.NativeAdLoadListener listener;

    public NativeAdListenerWrapper(NativeAdLoader.NativeAdLoadListener listener) {
        this.listener = listener;
    }
}
