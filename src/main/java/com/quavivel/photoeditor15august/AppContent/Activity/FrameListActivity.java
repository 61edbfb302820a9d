/*
 * Shows a grid of frames; after the user taps one, it opens the gallery picker, decodes the chosen
 * image into EditorBitmaps and starts FreeCropActivity with that frame's id. The tapped position
 * waits in EditorBitmaps.selectedFramePosition between onFrameClick and onActivityResult, since
 * the picker's result arrives later. onCreate also shows a non-cancelable loading dialog that a
 * FrameDialogDismissTask receives after 5 seconds, starts an interstitial load and requests a
 * native ad for a LinearLayout. Listener classes reach the dialog, the interstitial and
 * populateNativeAd through the static accessors.
 */
package com.quavivel.photoeditor15august.AppContent.Activity;

import ads.AdLoader;
import ads.AdRequest;
import ads.MediaOptions;

import app.adcore.NativeAdHolder;

import app.adformats.NativeAdLoader;

import common.Utils;

import app.listeners.FrameBannerAdListener;
import app.listeners.FrameDialogDismissTask;
import app.listeners.FrameInterstitialListener;
import app.listeners.FrameNativeAdCallback;
import app.listeners.FrameNativeAdLoadListener;

import adapters.FrameAdapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import base.BaseActivity;

import java.util.ArrayList;

import adinternal.AdListenerWrapper;
import adinternal.AdLoaderBuilder;
import adinternal.MobileAdsProvider;
import adinternal.NativeAdBuilderOptions;
import adinternal.NativeAdDetails;
import adinternal.NativeAdListenerWrapper;
import adinternal.NativeOptionsWrapper;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import nativeads.NativeAdOptions;

import app.imaging.EditorBitmaps;

public class FrameListActivity extends BaseActivity implements View.OnClickListener, FrameAdapter.OnFrameClickListener {

    public FrameAdapter adapter;

    public RecyclerView recyclerView;

    /**
     * Filled from EditorBitmaps.getFrameList; an entry is looked up by adapter position and sent
     * as the frameId extra.
     */
    public ArrayList<Integer> frameList;

    /**
     * Cell width and height in pixels passed to FrameAdapter; both are set once in onCreate.
     */
    public int itemWidth;

    public int itemHeight;

    /**
     * Content URI of the last picked image, which onActivityResult decodes twice.
     */
    public Uri imageUri;

    public ProgressDialog progressDialog;

    public InterstitialAd interstitialAd;

    @Override
    public void onFrameClick(int position) {
        // The position is saved before the picker opens, and request code 1 is what
        // onActivityResult checks for.
        EditorBitmaps.selectedFramePosition = position;
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558431);
        // The second argument is a theme resource for the dialog.
        this.progressDialog = new ProgressDialog(this, 2131820744);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        // The task is given the activity and runs 5000 ms later on the main thread; the dialog is
        // reachable through getLoadingDialog.
        new Handler().postDelayed(new FrameDialogDismissTask(this), 5000);
        this.progressDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(2131755090));
        // The listener is attached before loadAd, so load events reach it.
        this.interstitialAd.setAdListener(new FrameInterstitialListener(this));
        this.interstitialAd.loadAd();
        loadNativeAd((LinearLayout) findViewById(2131362041));
        this.recyclerView = (RecyclerView) findViewById(2131362085);
        this.recyclerView.setHasFixedSize(true);
        this.frameList = EditorBitmaps.getFrameList();
        // Three spans, vertical, not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        // E.g. a 1080 px wide screen gives cells 360 px wide and 540 px tall, a 2:3 shape, three
        // per row.
        this.itemWidth = getResources().getDisplayMetrics().widthPixels / 3;
        this.itemHeight = getResources().getDisplayMetrics().widthPixels / 2;
        this.adapter = new FrameAdapter(this, this, 2131558469, this.frameList, this.itemWidth, this.itemHeight);
        // FrameAdapter is wrapped twice: a scale-in with a mild overshoot (tension 0.5, 500 ms),
        // and a fade-in around that. With setFirstOnly(false) the animation runs each time an item
        // is bound, not only the first time it shows.
        AnimationAdapter animationAdapter = new ScaleInAnimationAdapter(this.adapter);
        animationAdapter.setInterpolator(new OvershootInterpolator(0.5f));
        animationAdapter.setDuration(500);
        animationAdapter.setFirstOnly(false);
        this.recyclerView.setAdapter(new AlphaInAnimationAdapter(animationAdapter));
    }

    /**
     * Each builder step has its own try, so a RemoteException is logged and the remaining steps
     * still run. When building the loader itself fails, no ad is loaded.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        String adUnitId = getString(2131755050);
        Utils.checkNotNull(this, "context cannot be null");
        // The builder comes from the shared MobileAdsProvider client with this ad unit id, after
        // checkNotNull checks the context.
        AdLoaderBuilder builder = MobileAdsProvider.instance.client.createAdLoaderBuilder(this, adUnitId, new NativeAdBuilderOptions());
        // The load listener is given linearLayout, so the layout passed in reaches the code that
        // handles a loaded ad.
        FrameNativeAdLoadListener nativeAdLoadListener = new FrameNativeAdLoadListener(this, linearLayout);
        try {
            builder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdLoadListener));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to add google native ad listener", e);
        }
        // Video options come from a default MediaOptions builder and are placed in the native
        // options.
        MediaOptions videoOptions = new MediaOptions.Builder().mediaOptions();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            builder.setNativeAdOptions(new NativeOptionsWrapper(nativeAdOptions));
        } catch (RemoteException e) {
            Utils.logWarning("Failed to specify native ad options", e);
        }
        FrameBannerAdListener adListener = new FrameBannerAdListener(this);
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
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Registers each asset view of unifiedNativeAdView, fills it from nativeAd, hides or blanks
     * the optional fields the ad lacks, and attaches the ad last.
     */
    public final void populateNativeAd(NativeAdLoader nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        NativeAdHolder videoController = nativeAd.getMediaContent();
        videoController.setVideoCallbacks(new FrameNativeAdCallback(this));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(2131361828);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(2131361827);
        // With video, the MediaView is registered and the ImageView hidden; without it, the
        // ImageView is registered and shows the ad's first image.
        if (videoController.hasVideoContent()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(View.GONE);
            imageView.setImageDrawable(((NativeAdDetails) nativeAd).images.get(0).drawable);
        }
        // Asset views are registered before their content is set, and the getters below return
        // these same views.
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(2131361826));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(2131361822));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(2131361823));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(2131361821));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(2131361829));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(2131361830));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(2131361831));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(2131361820));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        NativeAdDetails nativeAdImpl = (NativeAdDetails) nativeAd;
        if (nativeAdImpl.icon == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.icon.drawable);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Missing optional fields use INVISIBLE so their space is kept. A missing icon uses GONE
        // instead.
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called after every asset view is registered and filled, so the ad is attached to a fully
        // set-up view.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    // Static accessors used by the listener classes.
    public static ProgressDialog getLoadingDialog(FrameListActivity activity) {
        return activity.progressDialog;
    }

    public static InterstitialAd getInterstitialAd(FrameListActivity activity) {
        return activity.interstitialAd;
    }

    public static InterstitialAd setInterstitialAd(FrameListActivity activity, InterstitialAd ad) {
        // Returns the ad it stores, so a listener can assign and use it in one expression.
        activity.interstitialAd = ad;
        return ad;
    }

    public static void populateNativeAd(FrameListActivity activity, NativeAdLoader nativeAd, UnifiedNativeAdView view) {
        activity.populateNativeAd(nativeAd, view);
    }

    @Override
    public void onClick(View view) {
        // Only the view with this id reacts; other clicks do nothing.
        if (view.getId() == 2131361987) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with any other request code, or from a cancelled pick, are ignored apart from
        // the super call.
        super.onActivityResult(requestCode, resultCode, data);
        // 1 is the request code from onFrameClick.
        if (resultCode == RESULT_OK && requestCode == 1) {
            this.imageUri = data.getData();
            try {
                // Decoding twice gives original and edited separate bitmap objects. If decoding
                // fails, a toast says so and FreeCropActivity does not start.
                EditorBitmaps.originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
                EditorBitmaps.editedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Image could not be loaded", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent cropIntent = new Intent();
            cropIntent.setClass(this, FreeCropActivity.class);
            // Uses the position saved by onFrameClick; only the frame id travels in the intent,
            // while the images travel through EditorBitmaps.
            cropIntent.putExtra("frameId", this.frameList.get(EditorBitmaps.selectedFramePosition));
            startActivity(cropIntent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad is destroyed before the reference is dropped.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
    }
}
