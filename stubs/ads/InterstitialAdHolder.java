/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package ads;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.adcore.AdListenerBase;

/** loadAd reports loaded on the main thread; show reports opened, then closed. */
public class InterstitialAdHolder {
    public final Delegate delegate = new Delegate();
    private AdListenerBase listener;
    private boolean loaded;

    public InterstitialAdHolder(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListenerBase listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public class Delegate {
        public void loadAd(Bundle request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            });
        }

        public void show() {
            loaded = false;
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
