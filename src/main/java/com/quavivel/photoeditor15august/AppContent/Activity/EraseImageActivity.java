/*
 * Lets the user erase parts of an image drawn by an EditView stacked over a second EditView used
 * as a mask, then crops the result to its visible pixels and passes it on through the static
 * fields of EditorBitmaps. onCreate binds the four seek bars to listener objects and posts an
 * EraseSetupTask on the container, and setupImage sizes the image from the container's measured
 * width and height. Each tool button in onClick hides both panels, sets an EditView mode and shows
 * its own panel. The done button runs ProcessImageTask, which either returns RESULT_OK to the
 * caller or opens P_FrameEditingActivity.
 */
package com.quavivel.photoeditor15august.AppContent.Activity;

import ads.AdRequest;
import ads.InterstitialAdHolder;

import app.listeners.EraseInterstitialListener;
import app.listeners.EraseOffsetListener;
import app.listeners.EraseOffsetSeekListener;
import app.listeners.EraseProgressDismissRunnable;
import app.listeners.EraseProgressDismissTask;
import app.listeners.EraseRadiusListener;
import app.listeners.EraseSetupTask;
import app.listeners.EraseThresholdListener;

import views.EditView;

import app.imaging.EditorBitmaps;

import app.touch.TouchListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import base.BaseActivity;

import com.quavivel.photoeditor15august.R;

public class EraseImageActivity extends BaseActivity implements View.OnClickListener {

    public FrameLayout centerImageLayout;

    /**
     * Holds the scaled image the user edits; setupImage replaces it with a new instance on each
     * call, and ProcessImageTask reads its final bitmap.
     */
    public EditView editView;

    /**
     * Added to the container before editView so it sits beneath it, and kept in mode 5 with touch
     * off.
     */
    public EditView maskView;

    public LinearLayout eraseSeekBarLayout;

    public LinearLayout autoEraseSeekBarLayout;

    public RelativeLayout container;

    public SeekBar offsetSeekBar;

    public SeekBar autoOffsetSeekBar;

    public SeekBar radiusSeekBar;

    public SeekBar thresholdSeekBar;

    public InterstitialAdHolder interstitialAd;

    public int backgroundState = 0;

    /**
     * Does the save off the main thread: doInBackground reads editView's final bitmap and trims
     * it, while the dialog is shown and dismissed on the main thread around it. It is started with
     * no arguments and doInBackground returns null, so the String types carry no data.
     */
    private class ProcessImageTask extends AsyncTask<String, String, String> {

        public ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(EraseImageActivity.this);
            this.progressDialog.setMessage("Please Wait...");
            this.progressDialog.show();
        }

        @Override
        public String doInBackground(String... params) {
            publishProgress("Sleeping...");
            EditorBitmaps.resultBitmap = EraseImageActivity.this.editView.getFinalBitmap();
            // If every pixel has been erased, the trim returns null and resultBitmap becomes null.
            EditorBitmaps.resultBitmap = EraseImageActivity.this.trimTransparentEdges(EditorBitmaps.resultBitmap);
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            this.progressDialog.dismiss();
            // The flag is cleared before finishing, so the next session defaults to opening the
            // frame editor.
            if (EditorBitmaps.returnToCaller) {
                EditorBitmaps.returnToCaller = false;
                // Only editedBitmap changes on this branch; originalBitmap keeps its earlier
                // value.
                EditorBitmaps.editedBitmap = EditorBitmaps.resultBitmap;
                EraseImageActivity.this.setResult(RESULT_OK);
                EraseImageActivity.this.finish();
                return;
            }
            // Both fields point to the same bitmap, so the frame editor starts with the erased
            // image as both its original and its edited image.
            EditorBitmaps.originalBitmap = EditorBitmaps.resultBitmap;
            EditorBitmaps.editedBitmap = EditorBitmaps.resultBitmap;
            startActivity(new Intent(EraseImageActivity.this, P_FrameEditingActivity.class));
            // Unlike the branch above, this one does not call finish(); the ad shows only if one
            // has loaded.
            EraseImageActivity.showInterstitial(EraseImageActivity.this);
        }
    }

    /**
     * Does nothing when onResume has not yet made a holder or its ad has not loaded.
     */
    public static void showInterstitial(EraseImageActivity eraseImageActivity) {
        InterstitialAdHolder interstitialAd = eraseImageActivity.interstitialAd;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            eraseImageActivity.interstitialAd.delegate.show();
        }
    }

    // Static accessors used by the listener classes.
    public static EditView getEditView(EraseImageActivity activity) {
        return activity.editView;
    }

    public static EditView getMaskView(EraseImageActivity activity) {
        return activity.maskView;
    }

    public static RelativeLayout getCanvasLayout(EraseImageActivity activity) {
        return activity.container;
    }

    public static void applyImage(EraseImageActivity activity, Bitmap bitmap) {
        activity.setupImage(bitmap);
    }

    public static void hidePanels(EraseImageActivity activity) {
        activity.hideSeekBarLayouts();
    }

    /**
     * Stores the holder and returns the same object, so a caller can assign and use it in one
     * expression.
     */
    public static InterstitialAdHolder setInterstitialHelper(EraseImageActivity activity, InterstitialAdHolder ad) {
        activity.interstitialAd = ad;
        return ad;
    }

    // Fits the bitmap into the container keeping its aspect ratio and sets up the edit and mask views
    public final void setupImage(Bitmap bitmap) {
        this.editView = new EditView(this);
        this.maskView = new EditView(this);
        float width = this.container.getWidth();
        float height = this.container.getHeight();
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();
        // E.g. a 2000x1000 bitmap in a 1000x800 container is too wide: scaledHeight is 1000 x 0.5
        // = 500, which fits, giving 1000x500. A 600x1200 bitmap is only too tall: scaledWidth is
        // 800 x 0.5 = 400, giving 400x800.
        float aspectRatio = bitmapWidth / bitmapHeight;
        float inverseRatio = bitmapHeight / bitmapWidth;
        if (bitmapWidth > width) {
            float scaledHeight = width * inverseRatio;
            if (scaledHeight > height) {
                width = height * aspectRatio;
            } else {
                height = scaledHeight;
            }
        } else if (bitmapHeight > height) {
            float scaledWidth = height * aspectRatio;
            if (scaledWidth > width) {
                height = width * inverseRatio;
            } else {
                width = scaledWidth;
            }
        } else if (!(aspectRatio > 0.75f) && inverseRatio > 1.5f) {
            width = height * aspectRatio;
        } else {
            height = width * inverseRatio;
        }
        // The scaled bitmap is made without filtering, and the int casts cut its size to whole
        // pixels.
        this.editView.setImageBitmap(Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, false));
        this.editView.setTouchEnabled(false);
        this.editView.setMODE(0);
        this.editView.invalidate();
        // setProgress runs each bar's change listener when the value differs, so these defaults
        // also reach the listeners bound in onCreate.
        this.offsetSeekBar.setProgress(500);
        this.radiusSeekBar.setProgress(18);
        this.thresholdSeekBar.setProgress(20);
        // This layout is looked up by a different id from container; its params are replaced by
        // FrameLayout params at its current pixel size.
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(2131362027);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(relativeLayout.getWidth(), relativeLayout.getHeight());
        // Clearing the container and resetting its scale keeps repeated calls from stacking views
        // or keeping an earlier scale.
        this.container.removeAllViews();
        this.container.setScaleX(1.0f);
        this.container.setScaleY(1.0f);
        this.container.addView(this.maskView);
        this.container.addView(this.editView);
        relativeLayout.setLayoutParams(layoutParams);
        this.maskView.setMODE(5);
        this.maskView.setTouchEnabled(false);
        this.editView.invalidate();
        this.maskView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The posted EraseSetupTask runs later on the main thread, after onCreate returns, so the
        // seek bars and layouts bound below are set by the time it runs.
        super.onCreate(bundle);
        setContentView(2131558428);
        this.container = (RelativeLayout) findViewById(2131362026);
        this.container.post(new EraseSetupTask(this));
        this.centerImageLayout = (FrameLayout) findViewById(2131361943);
        this.eraseSeekBarLayout = (LinearLayout) findViewById(2131362007);
        this.radiusSeekBar = (SeekBar) findViewById(2131362075);
        this.offsetSeekBar = (SeekBar) findViewById(2131362058);
        this.radiusSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));
        this.offsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetListener(this));
        this.autoEraseSeekBarLayout = (LinearLayout) findViewById(2131362008);
        this.thresholdSeekBar = (SeekBar) findViewById(2131362161);
        this.autoOffsetSeekBar = (SeekBar) findViewById(2131362059);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));
        this.autoOffsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetSeekListener(this));
    }

    // Crops away fully transparent borders; returns null when no pixel is visible
    public Bitmap trimTransparentEdges(Bitmap bitmap) {
        // Bounds start past the edges (min at the size, max at -1), so the first visible pixel
        // sets all four. E.g. in a 10x10 bitmap with visible pixels only at (2,3) and (5,7), the
        // bounds are x 2..5 and y 3..7, giving a 4x5 crop at (2,3).
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // The alpha is the top byte of the ARGB int; any alpha above 0 counts as visible,
                // however faint.
                if (((bitmap.getPixel(x, y) >> 24) & 255) > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // With no visible pixel the bounds keep their start values, so max is below min and null
        // is returned instead of calling createBitmap with a width of zero or less.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onResume() {
        // Each resume makes a new holder and starts loading it, replacing the reference to the
        // previous one; the listener is set after loadAd is called.
        super.onResume();
        this.interstitialAd = new InterstitialAdHolder(this);
        this.interstitialAd.setAdUnitId(getResources().getString(2131755049));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.delegate.loadAd(adRequest.request);
        this.interstitialAd.setAdListener(new EraseInterstitialListener(this));
    }

    public final void hideSeekBarLayouts() {
        // Each tool case calls this first, so at most one panel is visible after the case shows
        // its own.
        this.eraseSeekBarLayout.setVisibility(View.GONE);
        this.autoEraseSeekBarLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131361983: {
                // Undo, followed by a dialog passed to a runnable that a Handler on the main
                // thread runs 500 ms later.
                this.editView.undo();
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("");
                progressDialog.setMessage("Undo...");
                progressDialog.show();
                new Handler().postDelayed(new EraseProgressDismissRunnable(this, progressDialog), 500);
                return;
            }
            case 2131361988:
                // Cycles the preview background between its three states
                // backgroundState cycles 0 → 1 → 2 → 0. Any value outside 0 and 1 takes the last
                // branch and resets to 0.
                if (this.backgroundState == 0) {
                    ((ImageView) findViewById(2131361845)).setBackgroundColor(getResources().getColor(2131099805));
                    ((ImageView) findViewById(2131361845)).setImageResource(0);
                    ((ImageView) findViewById(2131361988)).setBackgroundColor(getResources().getColor(2131099678));
                    ((ImageView) findViewById(2131361988)).setImageResource(0);
                    this.backgroundState = 1;
                    return;
                } else if (this.backgroundState == 1) {
                    ((ImageView) findViewById(2131361845)).setBackgroundColor(getResources().getColor(2131099678));
                    ((ImageView) findViewById(2131361845)).setImageResource(0);
                    ((ImageView) findViewById(2131361988)).setImageResource(2131230972);
                    this.backgroundState = 2;
                    return;
                } else {
                    ((ImageView) findViewById(2131361845)).setImageResource(2131230972);
                    ((ImageView) findViewById(2131361988)).setBackgroundColor(getResources().getColor(2131099805));
                    ((ImageView) findViewById(2131361988)).setImageResource(0);
                    this.backgroundState = 0;
                    return;
                }
            case 2131361998:
                // Hides the panels and the mask before saving; the work then runs in
                // ProcessImageTask.
                hideSeekBarLayouts();
                this.maskView.setVisibility(View.GONE);
                new ProcessImageTask().execute();
                return;
            case 2131361986:
                // Leaves editing: touch on editView is off and mode is 0, as setupImage leaves it,
                // and the container gets a new TouchListener.
                this.eraseSeekBarLayout.setVisibility(View.GONE);
                this.autoEraseSeekBarLayout.setVisibility(View.GONE);
                this.maskView.setVisibility(View.GONE);
                this.editView.setTouchEnabled(false);
                this.container.setOnTouchListener(new TouchListener());
                this.editView.setMODE(0);
                this.editView.invalidate();
                return;
            case 2131361982:
                hideSeekBarLayouts();
                this.maskView.setVisibility(View.GONE);
                // The bar holds offset + 300, so an offset of 200 gives progress 500, the default
                // that setupImage sets.
                this.offsetSeekBar.setProgress(this.editView.getOffset() + 300);
                this.editView.setTouchEnabled(true);
                // Clears the container's TouchListener that the mode-0 case sets.
                this.container.setOnTouchListener(null);
                this.editView.setMODE(1);
                this.editView.invalidate();
                this.eraseSeekBarLayout.setVisibility(View.VISIBLE);
                this.centerImageLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_anim));
                return;
            case 2131361985: {
                // Redo uses the same 500 ms dialog pattern as undo, with a different runnable
                // class.
                this.editView.redo();
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setTitle("");
                progressDialog.setMessage("Undo...");
                progressDialog.show();
                new Handler().postDelayed(new EraseProgressDismissTask(this, progressDialog), 500);
                return;
            }
            case 2131361979:
                // Mode 2 uses the auto panel, whose offset bar gets the same offset + 300 mapping.
                hideSeekBarLayouts();
                this.maskView.setVisibility(View.GONE);
                this.autoOffsetSeekBar.setProgress(this.editView.getOffset() + 300);
                this.autoEraseSeekBarLayout.setVisibility(View.VISIBLE);
                this.centerImageLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_anim));
                this.editView.setTouchEnabled(true);
                this.container.setOnTouchListener(null);
                this.editView.setMODE(2);
                this.editView.invalidate();
                return;
            case 2131361984:
                // Mode 4 is the only tool that shows the mask view; it reuses the erase panel.
                hideSeekBarLayouts();
                this.maskView.setVisibility(View.VISIBLE);
                this.offsetSeekBar.setProgress(this.editView.getOffset() + 300);
                this.eraseSeekBarLayout.setVisibility(View.VISIBLE);
                this.centerImageLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up_anim));
                this.editView.setTouchEnabled(true);
                this.container.setOnTouchListener(null);
                this.editView.setMODE(4);
                this.editView.invalidate();
                return;
            case 2131361980:
                onBackPressed();
                return;
            default:
                return;
        }
    }
}
