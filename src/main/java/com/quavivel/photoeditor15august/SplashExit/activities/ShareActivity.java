/*
 * Shows the saved image with its path and lets the user send it to one of several fixed apps or a
 * system chooser, while a native ad and an interstitial load around it. onCreate starts the native
 * ad load, shows a non-cancelable progress dialog, posts DismissProgressTask for 5000 ms later,
 * loads the interstitial, reads imagePath and posts ShowRatingTask for 500 ms later. onClick
 * builds one ACTION_SEND intent with share text and a Uri for imagePath, then targets a package,
 * opens a chooser or goes back. Listener classes reach the activity's dialogs, preferences, ads
 * and populateAdView through the static methods.
 */
package com.quavivel.photoeditor15august.SplashExit.activities;

import ads.AdLoader;
import ads.AdRequest;
import ads.MediaOptions;
import app.adcore.NativeAdHolder;

import app.adformats.NativeAdLoader;
import nativeads.NativeAdOptions;

import common.Utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavivel.photoeditor15august.R;

import base.BaseActivity;

import config.Constants;

import listeners.DismissProgressTask;
import listeners.InterstitialListener;
import listeners.NativeAdsLoadListener;
import listeners.RatingDismissListener;
import listeners.RatingRateListener;
import listeners.ShowRatingTask;
import listeners.AdListenerCallback;
import listeners.VideoCallbacks;

import java.io.File;

import adinternal.AdListenerWrapper;
import adinternal.AdLoaderBuilder;
import adinternal.NativeAdBuilderOptions;
import adinternal.NativeAdDetails;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeOptionsWrapper;
import adinternal.MobileAdsProvider;

public class ShareActivity extends BaseActivity implements OnClickListener {

    /**
     * Assigned in showRatingDialog, so it stays null until the rating prompt has run.
     */
    public SharedPreferences preferences;
    /**
     * Created and shown in onCreate; listeners reach it through getProgressDialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Loaded in onCreate, replaceable by listeners through setInterstitialAd, and released and
     * nulled in onDestroy.
     */
    public InterstitialAd interstitialAd;
    public ImageView backButton;
    public ImageView previewImage;
    public TextView pathText;
    public ImageView whatsappButton;
    public ImageView facebookButton;
    public ImageView twitterButton;
    public ImageView instagramButton;
    public ImageView moreButton;
    public Dialog ratingDialog;
    public Uri shareUri;
    /**
     * Stays empty until onCreate copies Constants.savedImagePath; onClick builds the share Uri
     * from it.
     */
    public String imagePath = "";

    /**
     * Fills a UnifiedNativeAdView from a loaded native ad, choosing a video or a still-image slot
     * and hiding views for assets the ad lacks.
     */
    public final void populateAdView(NativeAdLoader nativeAd, UnifiedNativeAdView nativeAdView) {
        NativeAdHolder mediaContent = nativeAd.getMediaContent();
        // VideoCallbacks gets this activity so video playback events can reach it.
        mediaContent.setVideoCallbacks(new VideoCallbacks(this));
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) nativeAdView.findViewById(R.id.ad_image);
        // Only one media slot stays visible: a video ad uses the MediaView and hides the
        // ImageView, otherwise the reverse.
        if (mediaContent.hasVideoContent()) {
            nativeAdView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            nativeAdView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            // Expects the ad to carry at least one image when it has no video, since the first
            // entry of images is read directly.
            mainImageView.setImageDrawable(((NativeAdDetails) nativeAd).images.get(0).drawable);
        }
        // Registering each asset view tells the ad view which child shows which asset, so the
        // getters below return these same views.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon collapses its view with GONE; a present one shows its drawable and is
        // made VISIBLE again, since the view may have been hidden before.
        if (((NativeAdDetails) nativeAd).icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((NativeAdDetails) nativeAd).icon.drawable);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store use INVISIBLE, which keeps their layout space, while the star rating
        // below uses GONE and frees it.
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        // The rating arrives as a nullable number and is converted to float for the RatingBar.
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // Bound last, after every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Opens any URI in whichever app handles ACTION_VIEW for it.
     */
    public void openLink(String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // startActivity throws ActivityNotFoundException when no installed app can handle the
            // intent, and that case becomes a toast instead of a crash.
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds a native ad loader that fills contentView, with video options. A failing listener or
     * option setter is only logged, so loading still goes ahead with whatever was set. When building
     * the loader itself fails, no ad is loaded.
     */
    public void loadNativeAds(LinearLayout contentView) {
        String adUnitId = getString(R.string.native_ad_unit_id);
        Utils.checkNotNull(this, "context cannot be null");
        // The builder comes from the shared MobileAdsProvider client and is tied to this activity
        // and the native ad unit id from resources.
        AdLoaderBuilder builder = MobileAdsProvider.instance.client.createAdLoaderBuilder(this, adUnitId, new NativeAdBuilderOptions());
        // The load listener gets contentView, the container the loaded ad is meant for.
        NativeAdsLoadListener loadListener = new NativeAdsLoadListener(this, contentView);
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(loadListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to add google native ad listener", e);
        }
        MediaOptions mediaOptions = new MediaOptions.Builder().mediaOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        // Video options are set on the builder field before build, so the built options carry
        // them.
        optionsBuilder.videoOptions = mediaOptions;
        NativeAdOptions adOptions = optionsBuilder.build();
        try {
            builder.setNativeAdOptions(new NativeOptionsWrapper(adOptions));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to specify native ad options", e);
        }
        AdListenerCallback adListener = new AdListenerCallback(this);
        try {
            builder.setAdListener(new AdListenerWrapper(adListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to set AdListener.", e);
        }
        AdLoader adLoader;
        try {
            adLoader = new AdLoader(this, builder.buildAdLoader());
        } catch (RemoteException e) {
            Utils.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) {
            // One request is made per call, with default request settings.
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    // Static accessors used by the listener classes.
    public static InterstitialAd setInterstitialAd(ShareActivity activity, InterstitialAd ad) {
        // Returns the ad it stored, so a caller can assign and use it in one expression.
        activity.interstitialAd = ad;
        return ad;
    }

    public static void requestRatingDialog(ShareActivity activity) {
        activity.showRatingDialog();
    }

    public static void bindAdView(ShareActivity activity, NativeAdLoader nativeAd, UnifiedNativeAdView view) {
        activity.populateAdView(nativeAd, view);
    }

    public static Dialog getRatingDialog(ShareActivity activity) {
        return activity.ratingDialog;
    }

    public static SharedPreferences getRatingPreferences(ShareActivity activity) {
        return activity.preferences;
    }

    public static ProgressDialog getProgressDialog(ShareActivity activity) {
        return activity.progressDialog;
    }

    public static InterstitialAd getInterstitialAd(ShareActivity activity) {
        return activity.interstitialAd;
    }

    @Override
    public void onBackPressed() {
        Intent homeIntent = new Intent(getApplicationContext(), SecondSplashActivity.class);
        // An existing SecondSplashActivity is brought forward and the activities above it are
        // cleared.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish below removes this screen even when no SecondSplashActivity was already below it.
        startActivity(homeIntent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // text is reused. After the package name is appended it holds that name, and two of the
        // package-specific cases overwrite it with their toast text before reading it.
        String text = "https://play.google.com/store/apps/details?id=";
        String instagramMissing = "Instagram doesn't installed";
        // The same intent is prepared for every button, including back, before the switch picks
        // what to do with it.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.shareText));
        sb.append(" Created By : ");
        sb.append(text);
        // For a package name p the share body ends with the store link ending in id=p, after the
        // shareText resource and " Created By : ".
        text = getPackageName();
        sb.append(text);
        String shareBody = sb.toString();
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        try {
            // From Marshmallow up the file is shared as a content Uri from FileProvider, whose
            // authority string must match a provider the app declares; older versions share a
            // plain file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.shareUri = FileProvider.getUriForFile(this, "com.quavivel.photoeditor15august.provider", new File(this.imagePath));
            } else {
                this.shareUri = Uri.fromFile(new File(this.imagePath));
            }
        } catch (Exception e) {
        }
        // shareUri is a field, so it keeps its last assigned value when the Uri lookup above
        // throws.
        sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        // Each app button limits the intent to one package; when that app is absent startActivity
        // throws and the catch shows its toast, and every case returns.
        switch (v.getId()) {
            case R.id.backButton:
                onBackPressed();
                return;
            case R.id.facebookShareButton:
                text = "Facebook doesn't installed";
                try {
                    sendIntent.setPackage("com.facebook.katana");
                    startActivity(sendIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, text, Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.instagramShareButton:
                try {
                    sendIntent.setPackage("com.instagram.android");
                    startActivity(sendIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, instagramMissing, Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.moreShareButton:
                // No package is set here, so the system chooser lists every app that accepts an
                // image with text.
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
                return;
            case R.id.twitterShareButton:
                try {
                    sendIntent.setPackage("com.twitter.android");
                    startActivity(sendIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Twitter doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.whatsappShareButton:
                text = "WhatsApp doesn't installed";
                try {
                    sendIntent.setPackage("com.whatsapp");
                    startActivity(sendIntent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, text, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);
        // Replaces the VM policy with one that has no checks, so the plain file Uri from the
        // pre-Marshmallow branch in onClick is not flagged.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // The native ad load starts before the rest of the screen is wired and fills the top
        // container when it arrives.
        loadNativeAds((LinearLayout) findViewById(R.id.nativeAdContainertop));

        this.progressDialog = new ProgressDialog(this, 2131820744);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        // A no-argument Handler created here uses the main thread's looper, so the task runs on
        // the UI thread after 5000 ms.
        new Handler().postDelayed(new DismissProgressTask(this), 5000);
        // Taking effect after show still blocks dismissal by back press or outside touch while the
        // ad loads.
        this.progressDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(R.string.fb_interestial_id));
        this.interstitialAd.setAdListener(new InterstitialListener(this));
        this.interstitialAd.loadAd();
        // The path is read once here; later changes to Constants.savedImagePath do not reach this
        // screen.
        this.imagePath = Constants.savedImagePath;
        this.backButton = (ImageView) findViewById(R.id.backButton);
        this.backButton.setOnClickListener(this);
        this.previewImage = (ImageView) findViewById(R.id.previewImage);
        File imgFile = new File(this.imagePath);
        Glide.with(this).load(this.imagePath).into(this.previewImage);
        this.previewImage.setImageURI(Uri.fromFile(imgFile));
        this.pathText = (TextView) findViewById(R.id.pathText);
        this.pathText.setText(this.imagePath);
        this.whatsappButton = (ImageView) findViewById(R.id.whatsappShareButton);
        this.whatsappButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.facebookShareButton);
        this.facebookButton.setOnClickListener(this);
        this.twitterButton = (ImageView) findViewById(R.id.twitterShareButton);
        this.twitterButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.instagramShareButton);
        this.instagramButton.setOnClickListener(this);
        this.moreButton = (ImageView) findViewById(R.id.moreShareButton);
        this.moreButton.setOnClickListener(this);
        // The rating prompt is posted for 500 ms later instead of being shown inside onCreate.
        new Handler().postDelayed(new ShowRatingTask(this), 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the interstitial and drops the reference so it is not held after destroy.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }

    public final void showRatingDialog() {
        // Stored in the field so the rating listeners can reach the same preferences through
        // getRatingPreferences.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // An absent "isRated" key counts as false, so the dialog appears on every visit until
        // something stores true.
        if (!this.preferences.getBoolean("isRated", false)) {
            this.ratingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            this.ratingDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            this.ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.ratingDialog.setContentView(R.layout.rating_screen);
            // Non-cancelable, so it closes only through its own buttons, whose listeners get this
            // activity.
            this.ratingDialog.setCancelable(false);
            ((ImageView) this.ratingDialog.findViewById(R.id.ratingCloseButton)).setOnClickListener(new RatingDismissListener(this));
            ((ImageView) this.ratingDialog.findViewById(R.id.rateUsButton)).setOnClickListener(new RatingRateListener(this));
            this.ratingDialog.show();
        }
    }
}
