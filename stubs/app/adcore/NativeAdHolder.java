/* Stand-in for the mobile ads SDK (not rebuilt here): no network; ads are plain local content. */
package app.adcore;

/** The video controller of a native ad. The stand-in's ads carry no video. */
public class NativeAdHolder {
    private NativeAdCallback callbacks;

    public void setVideoCallbacks(NativeAdCallback callbacks) {
        this.callbacks = callbacks;
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class NativeAdCallback {
        public void onAdClicked() {
        }
    }
}
