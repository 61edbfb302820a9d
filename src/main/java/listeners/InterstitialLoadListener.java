package listeners;

import android.util.Log;

import com.quavivel.photoeditor15august.SplashExit.activities.SplashScreen;

import app.adcore.AdListenerBase;

/**
 * The splash interstitial's listener. The splash timer decides when it shows, so loading needs no
 * action here.
 */
public class InterstitialLoadListener extends AdListenerBase {

    private final SplashScreen activity;

    public InterstitialLoadListener(SplashScreen activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }
}
