package com.quavivel.photoeditor15august.AppContent.Activity;

import Qa.k_2;

import Sa.j_2;

import W.Q_2;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import e.m_2;

import java.util.ArrayList;

import mb.DY;
import mb._X;
import mb.qa_2;
import mb.r_2;
import mb.ud;
import mb.wY;
import mb.za_2;

import qc.c_2;

import common.EditorBitmaps;

/**
 * Shows the frames in a 3-column grid. Tapping a frame stores its position and opens the gallery.
 * The picked image is then sent to FreeCropActivity.
 */
public class FrameListActivity extends m_2 implements View.OnClickListener, FrameAdapter.OnFrameClickListener {

    public FrameAdapter adapter;

    public RecyclerView recyclerView;

    public ArrayList<Integer> frameList;

    public int itemWidth;

    public int itemHeight;

    public Uri imageUri;

    public ProgressDialog progressDialog;

    public InterstitialAd interstitialAd;

    @Override
    public void onFrameClick(int position) {
        // The position is kept in a static so onActivityResult can read it after the picker
        // returns. Request code 1 is matched there.
        EditorBitmaps.selectedFramePosition = position;
        Integer num = this.frameList.get(position);
        startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558431);
        // The dialog is non-cancelable, and the task posted for 5000 ms later receives this
        // activity.
        this.progressDialog = new ProgressDialog(this, 2131820744);
        this.progressDialog.setMessage("Loading Ads..");
        this.progressDialog.show();
        new Handler().postDelayed(new FrameDialogDismissTask(this), 5000);
        this.progressDialog.setCancelable(false);
        this.interstitialAd = new InterstitialAd(this, getString(2131755090));
        this.interstitialAd.setAdListener(new FrameInterstitialListener(this));
        this.interstitialAd.loadAd();
        loadNativeAd((LinearLayout) findViewById(2131362041));
        float density = getResources().getDisplayMetrics().density;
        this.recyclerView = (RecyclerView) findViewById(2131362085);
        this.recyclerView.setHasFixedSize(true);
        this.frameList = EditorBitmaps.getFrameList();
        // Three spans, orientation 1 (VERTICAL), not reversed.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        // Cells are a third of the screen width wide and half of it high. On a 1080 px screen that
        // is 360x540.
        this.itemWidth = getResources().getDisplayMetrics().widthPixels / 3;
        this.itemHeight = getResources().getDisplayMetrics().widthPixels / 2;
        this.adapter = new FrameAdapter(this, this, 2131558469, this.frameList, this.itemWidth, this.itemHeight);
        qc.b_2 animationAdapter = new c_2(this.adapter);
        animationAdapter.e = new OvershootInterpolator(0.5f);
        animationAdapter.d = 500;
        animationAdapter.g = false;
        this.recyclerView.setAdapter(new qc.a_2(animationAdapter));
    }

    /**
     * Each builder step has its own try, so a RemoteException is logged and the remaining steps
     * still run.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        String string = getString(2131755050);
        Q_2.a((Object) this, (Object) "context cannot be null");
        DY dy = wY.a.c.a(this, string, new ud());
        FrameNativeAdLoadListener nativeAdLoadListener = new FrameNativeAdLoadListener(this, linearLayout);
        try {
            dy.a(new za_2(nativeAdLoadListener));
        } catch (RemoteException e) {
            Q_2.d("Failed to add google native ad listener", e);
        }
        Qa.l_2 videoOptions = new Qa.l_2.a_2().a();
        Sa.c_2.a_2 optionsBuilder = new Sa.c_2.a_2();
        optionsBuilder.e = videoOptions;
        Sa.c_2 nativeAdOptions = optionsBuilder.a();
        try {
            dy.a(new mb.i_2(nativeAdOptions));
        } catch (RemoteException e2) {
            Q_2.d("Failed to specify native ad options", e2);
        }
        FrameBannerAdListener adListener = new FrameBannerAdListener(this);
        try {
            dy.a(new _X(adListener));
        } catch (RemoteException e3) {
            Q_2.d("Failed to set AdListener.", e3);
        }
        Qa.c_2 adLoader;
        try {
            adLoader = new Qa.c_2(this, dy.ma());
        } catch (RemoteException e4) {
            Q_2.c("Failed to build AdLoader.", e4);
            adLoader = null;
        }
        adLoader.a(new Qa.d_2.a_2().a());
    }

    public final void populateNativeAd(j_2 nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        k_2 videoController = nativeAd.h();
        videoController.a(new FrameNativeAdCallback(this));
        MediaView mediaView = (MediaView) unifiedNativeAdView.findViewById(2131361828);
        ImageView imageView = (ImageView) unifiedNativeAdView.findViewById(2131361827);
        // Exactly one of the media view and the image view is registered. The other is hidden.
        if (videoController.a()) {
            unifiedNativeAdView.setMediaView(mediaView);
            imageView.setVisibility(8);
        } else {
            unifiedNativeAdView.setImageView(imageView);
            mediaView.setVisibility(8);
            imageView.setImageDrawable(((r_2) ((qa_2) nativeAd).b.get(0)).b);
        }
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(2131361826));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(2131361822));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(2131361823));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(2131361821));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(2131361829));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(2131361830));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(2131361831));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(2131361820));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.d());
        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.b());
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.c());
        qa_2 nativeAdImpl = (qa_2) nativeAd;
        if (nativeAdImpl.c == null) {
            unifiedNativeAdView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAdImpl.c.b);
            unifiedNativeAdView.getIconView().setVisibility(0);
        }
        // Missing optional fields use INVISIBLE (4) so their space is kept. A missing icon uses
        // GONE (8) instead.
        if (nativeAd.e() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(4);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.e());
        }
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(4);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(0);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.g());
        }
        if (nativeAd.f() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.f().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.a() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.a());
            unifiedNativeAdView.getAdvertiserView().setVisibility(0);
        }
        // Bound only after every asset view is registered and filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == 2131361987) {
            onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK, and 1 is the request code from onFrameClick.
        if (i2 == -1 && i == 1) {
            this.imageUri = intent.getData();
            try {
                // Decoding twice gives original and edited separate bitmap objects. If decoding
                // fails, the exception is only printed and FreeCropActivity still starts with the
                // earlier statics.
                EditorBitmaps.originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
                EditorBitmaps.editedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.imageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent2 = new Intent();
            intent2.setClass(this, FreeCropActivity.class);
            // The extra holds the frame list entry at the stored position, not the position
            // itself.
            intent2.putExtra("frameId", this.frameList.get(EditorBitmaps.selectedFramePosition));
            startActivity(intent2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the reference is dropped.
        if (this.interstitialAd != null) {
            this.interstitialAd = null;
        }
    }
}
