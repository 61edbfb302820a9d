/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

import nativeads.NativeAdOptions;

public class NativeOptionsWrapper {
    public NativeOptionsWrapper(NativeAdOptions options) {
    }
}
