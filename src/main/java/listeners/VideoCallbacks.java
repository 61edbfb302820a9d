package listeners;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import app.adcore.NativeAdHolder;

/**
 * Callback with no effect. The activity argument is not kept.
 */
public class VideoCallbacks extends NativeAdHolder.NativeAdCallback {

    public VideoCallbacks(ShareActivity activity) {
    }
}
