/*
 * Subclasses NativeAdHolder.NativeAdCallback with an empty onAdClicked. The activity argument is
 * not stored.
 */
package app.listeners;

import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;

import app.adcore.NativeAdHolder;

public class FrameNativeAdCallback extends NativeAdHolder.NativeAdCallback {
    public FrameNativeAdCallback(FrameListActivity activity) {
    }

    @Override
    public void onAdClicked() {
    }
}
