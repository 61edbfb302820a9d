/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package app.adcore;

public abstract class AdListenerBase {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
