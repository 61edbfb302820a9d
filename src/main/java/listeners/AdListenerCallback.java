/*
 * Ad listener for the share screen whose only action is to log the error code when an ad fails to
 * load.
 */
package listeners;

import android.util.Log;

import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import app.adcore.AdListenerBase;

public class AdListenerCallback extends AdListenerBase {

    private final ShareActivity activity;

    public AdListenerCallback(ShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }
}
