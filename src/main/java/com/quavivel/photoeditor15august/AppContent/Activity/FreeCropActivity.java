/*
 * Fits EditorBitmaps.originalBitmap to the screen, shows it in a CropView inside a centred
 * container and, on confirm, cuts out the traced outline and opens EraseImageActivity.
 * buildCropMask reads the traced points from the static CropView.points, and the cut image is
 * written to the original, edited and result fields of EditorBitmaps. Other buttons rebuild the
 * CropView, turn the image 90° and refit it, hide a view, or go back.
 */
package com.quavivel.photoeditor15august.AppContent.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import views.CropView;

import app.imaging.EditorBitmaps;

import base.BaseActivity;

public class FreeCropActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static, so its value is shared by every instance and outlives the activity; it holds the
     * source image from onCreate until a cut replaces it.
     */
    public static Bitmap croppedBitmap = null;

    public FrameLayout cropContainer;

    public int screenHeight;

    public int screenWidth;

    public Bitmap sourceBitmap;

    public CropView cropView;

    /**
     * Working size during the fit loops in onCreate; rotation does not update it.
     */
    public int imageHeight;

    public int imageWidth;

    // Crops away fully transparent borders; returns null when no pixel is visible
    public Bitmap trimTransparentEdges(Bitmap bitmap) {
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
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
        // Max below min happens only when no pixel was visible, since any one visible pixel gives
        // min ≤ max on both axes.
        if (maxX < minX || maxY < minY) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558432);
        croppedBitmap = EditorBitmaps.originalBitmap;
        this.sourceBitmap = croppedBitmap;
        this.cropContainer = (FrameLayout) findViewById(2131361897);
        this.imageWidth = this.sourceBitmap.getWidth();
        this.imageHeight = this.sourceBitmap.getHeight();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        float density = getResources().getDisplayMetrics().density;
        // The fit area leaves 1 dp of width and 60 dp of height, cut to whole pixels: at density
        // 2.0 on a 1080x1920 screen it is 1078x1800.
        int maxWidth = this.screenWidth - (int) density;
        int maxHeight = this.screenHeight - (int) (density * 60.0f);
        Bitmap scaledBitmap;
        // Grows small images and shrinks large ones until they fit the screen area. A growth step
        // is taken only when its result still fits, and adds at least 1 px to each side.
        if (this.imageWidth < maxWidth && this.imageHeight < maxHeight) {
            while (true) {
                // E.g. 500x400 in a 1078x1800 area grows through 550x440, 605x484, 665x532 and so
                // on, and stops at 1069x854, since a further step would pass 1078. The +1 in the
                // max keeps a small side moving: width 5 times 1.1 truncates back to 5, so it
                // becomes 6.
                if (this.imageWidth < maxWidth - 20 && this.imageWidth * 1.1d <= maxWidth && this.imageHeight * 1.1d <= maxHeight) {
                    this.imageWidth = Math.max(this.imageWidth + 1, (int) (this.imageWidth * 1.1d));
                    this.imageHeight = Math.max(this.imageHeight + 1, (int) (this.imageHeight * 1.1d));
                } else {
                    scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.imageWidth, this.imageHeight, true);
                    break;
                }
            }
        } else {
            while (true) {
                // Each pass shrinks both sides by 10% and truncates: 4000x3000 in a 1078x1800 area
                // stops at 1013x760 after 13 passes. This branch is also taken when a side equals
                // its max exactly.
                if (this.imageWidth > maxWidth || this.imageHeight > maxHeight) {
                    this.imageWidth = (int) (this.imageWidth * 0.9d);
                    this.imageHeight = (int) (this.imageHeight * 0.9d);
                } else {
                    scaledBitmap = Bitmap.createScaledBitmap(this.sourceBitmap, this.imageWidth, this.imageHeight, true);
                    break;
                }
            }
        }
        this.sourceBitmap = scaledBitmap;

        setupCropView();

    }

    // Draws the traced crop path as a blurred mask and keeps only the image inside it
    public Bitmap buildCropMask() {
        // The mask is as large as the screen, and the image is drawn at its top-left corner.
        Bitmap maskBitmap = Bitmap.createBitmap(this.screenWidth, this.screenHeight, this.sourceBitmap.getConfig());

        Canvas canvas = new Canvas(maskBitmap);
        Paint paint = new Paint();
        // A 20 px normal blur softens the filled outline, so the cut gets feathered edges.
        paint.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);
        Path path = new Path();
        // The outline starts at the first traced point, not at the corner (0,0).
        path.moveTo(CropView.points.get(0).x, CropView.points.get(0).y);
        // Starting at 0 repeats the first point; the paint's default fill style closes the outline
        // when the path is drawn.
        for (int i = 0; i < CropView.points.size(); i++) {
            path.lineTo(CropView.points.get(i).x, CropView.points.get(i).y);
        }
        System.out.println("points" + CropView.points.size());
        canvas.drawPath(path, paint);
        // SRC_IN keeps the image only where the blurred fill already has alpha, scaled by that
        // alpha, so inside the image's bounds the pixels outside the outline stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, paint);
        return maskBitmap;
    }

    public final void setupCropView() {
        // The container is sized exactly to the current bitmap and centred, so it follows the
        // bitmap's size after a rotation too.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.cropContainer.getLayoutParams();
        layoutParams.height = this.sourceBitmap.getHeight();
        layoutParams.width = this.sourceBitmap.getWidth();
        layoutParams.gravity = Gravity.CENTER;
        this.cropContainer.setLayoutParams(layoutParams);
        this.cropView = new CropView(this, this.sourceBitmap);
        // Each call replaces the earlier CropView, so only the newest one stays in the container.
        this.cropContainer.removeAllViews();
        this.cropContainer.addView(this.cropView);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131361927:
                // A cut needs at least one traced point; otherwise the toast below is shown.
                if (CropView.points.size() != 0) {
                    croppedBitmap = buildCropMask();
                    croppedBitmap = trimTransparentEdges(croppedBitmap);
                    // All three shared fields point to the same cut bitmap before
                    // EraseImageActivity starts.
                    EditorBitmaps.resultBitmap = croppedBitmap;
                    EditorBitmaps.originalBitmap = croppedBitmap;
                    EditorBitmaps.editedBitmap = croppedBitmap;
                    try {
                        Intent intent = new Intent(this, EraseImageActivity.class);
                        startActivity(intent);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(this, "Please Crop it", Toast.LENGTH_SHORT).show();
                return;
            case 2131361931:
                setupCropView();
                return;
            case 2131361932:
                Bitmap bitmap = this.sourceBitmap;
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                // A 90° turn swaps width and height, so the turned image is shrunk, when needed, to
                // the screen area that onCreate fits it in. The break leads to setupCropView at the end.
                float density = getResources().getDisplayMetrics().density;
                // E.g. a 1069x854 image turned in a 1078x1800 area becomes 854x1069; 1078/854 and
                // 1800/1069 are both above 1, so fit is 1 and nothing shrinks. Since fit never
                // exceeds 1, a turn never enlarges the image.
                float fit = Math.min(1.0f, Math.min((this.screenWidth - (int) density) / (float) bitmap.getHeight(),
                        (this.screenHeight - (int) (density * 60.0f)) / (float) bitmap.getWidth()));
                matrix.postScale(fit, fit);
                this.sourceBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                break;
            case 2131361898:
                // Hides the clicked view itself.
                findViewById(2131361898).setVisibility(View.GONE);
                return;
            case 2131361987:
                onBackPressed();
                return;
            default:
                return;
        }
        setupCropView();
    }
}
