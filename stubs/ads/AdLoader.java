/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package ads;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;

import adinternal.AdLoaderBuilder;
import adinternal.NativeAdDetails;
import adinternal.NativeImage;

/** Hands the native listener one plain ad on the main thread, then tells the AdListener. */
public class AdLoader {
    private final AdLoaderBuilder builder;

    public AdLoader(Context context, AdLoaderBuilder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdDetails ad = new NativeAdDetails("Ad", "Sample ad", "Open");
            ad.images.add(new NativeImage(new ColorDrawable(0xFF90CAF9)));
            if (builder.nativeListener != null) {
                builder.nativeListener.listener.onNativeAdLoaded(ad);
            }
            if (builder.adListener != null) {
                builder.adListener.listener.onAdLoaded();
            }
        });
    }
}
