/*
 * Shows a splash image and loads an interstitial, then moves on to FirstSplashActivity after a
 * fixed delay. OpenFirstSplashTask is posted on a Handler for 4000 ms later; openFirstSplash
 * starts the next screen, shows the interstitial only when it has loaded, and finishes the splash.
 * onDestroy clears the handler's pending work.
 */
package com.quavivel.photoeditor15august.SplashExit.activities;

import ads.AdRequest;
import ads.InterstitialAdHolder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import com.quavivel.photoeditor15august.R;

import base.BaseActivity;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.signature.AndroidResourceSignature;

import listeners.InterstitialLoadListener;
import listeners.OpenFirstSplashTask;

import com.bumptech.glide.request.RequestOptions;

public class SplashScreen extends BaseActivity {

    public ImageView splashImage;
    public InterstitialAdHolder interstitialAd;
    public Handler handler;

    public static void openFirstSplash(SplashScreen splashScreen) {
        // With no ad or one still loading, the next screen starts without an ad and the holder is
        // dropped.
        if (splashScreen.interstitialAd == null || !splashScreen.interstitialAd.isLoaded()) {
            splashScreen.startActivity(new Intent(splashScreen, FirstSplashActivity.class));
            splashScreen.interstitialAd = null;
        } else {
            splashScreen.startActivity(new Intent(splashScreen, FirstSplashActivity.class));
            // The ad is shown after the next screen is started, so it appears on top of it.
            splashScreen.interstitialAd.delegate.show();
        }
        // The splash finishes in both branches, so back never returns to it.
        splashScreen.finish();
    }

    /**
     * Left empty so back press cannot leave the splash early.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        this.splashImage = (ImageView) findViewById(R.id.splashImage);
        Integer splashResource = 2131689472;
        // Glide's resource signature is keyed to the app version, so a cached splash image is
        // reloaded after an app update.
        Key signature = AndroidResourceSignature.obtain(this);
        Glide.with(this).load(splashResource).apply(new RequestOptions().signature(signature)).into(splashImage);
        this.interstitialAd = new InterstitialAdHolder(this);
        this.interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_ad_unit_id));
        this.interstitialAd.setAdListener(new InterstitialLoadListener(this));
        if (this.interstitialAd != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.interstitialAd.delegate.loadAd(adRequest.request);
        }
        // Runs after 4000 ms whether or not the ad has loaded, unless this screen is destroyed first.
        this.handler = new Handler();
        this.handler.postDelayed(new OpenFirstSplashTask(this), 4000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every callback and message posted on this handler.
        this.handler.removeCallbacksAndMessages(null);
    }
}
