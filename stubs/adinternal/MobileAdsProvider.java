/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package adinternal;

import android.content.Context;

public class MobileAdsProvider {
    public static final MobileAdsProvider instance = new MobileAdsProvider();
    public final Client client = new Client();

    public static class Client {
        public AdLoaderBuilder createAdLoaderBuilder(Context context, String adUnitId, NativeAdBuilderOptions options) {
            return new AdLoaderBuilder();
        }
    }
}
