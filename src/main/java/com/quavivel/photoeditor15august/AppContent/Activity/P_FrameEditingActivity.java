/*
 * Shows a frame picture behind a movable photo overlay and lets the user switch among four bottom
 * panels: a frame grid, an effect grid, colour seek bars and a sticker grid. From these the user
 * can add sticker and text views onto a shared container, send the photo to an erase screen, and
 * save the composed area as a JPEG. onCreate fills the resource-id lists and gives each
 * RecyclerView and seek bar a listener object built with this activity. Those listener objects
 * reach the activity's fields through the static getters and setters at the end. Text and erase
 * results come back through onActivityResult. canvasContainer is static so that the static
 * clearBorders can hide every added view's selection border before a new view is added or the area
 * is captured.
 */
package com.quavivel.photoeditor15august.AppContent.Activity;

import app.listeners.EditorAlphaSeekListener;
import app.listeners.EditorApplyFilterTask;
import app.listeners.EditorColorSeekListener;
import app.listeners.EditorColorSeekListener2;
import app.listeners.EditorColorSeekListener3;
import app.listeners.EditorColorSeekListener4;
import app.listeners.EditorHideKeepTintTask;
import app.listeners.EditorHideTintTask;
import app.listeners.EditorHideTopTintTask;
import app.listeners.EditorHueSeekListener;
import app.listeners.EditorResetClickListener;
import app.listeners.EditorShapeListener;
import app.listeners.EditorTouchListener;
import app.listeners.HideAndTintTask;
import app.listeners.HideOverlaysTask;

import adapters.BackgroundAdapter;
import adapters.EffectAdapter;
import adapters.StickerAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import stickers.FrameInfo;
import app.frames.FrameView;
import app.shapes.ShapeView;
import texts.TextInfo;

import app.imaging.EditorBitmaps;

import filters.FilterFactory;
import processing.ImageFilter;

import config.Constants;

import app.touch.TouchListener;

import app.util.StringUtil;

import base.BaseActivity;

import com.quavivel.photoeditor15august.R;
import com.quavivel.photoeditor15august.AppContent.StickerViewNew.Text.TextActivity;
import com.quavivel.photoeditor15august.SplashExit.activities.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serves as the click handler for the tab and action buttons and as the callback target the three
 * grid adapters are built with; it is passed to them as the second constructor argument.
 */
public class P_FrameEditingActivity extends BaseActivity implements
        View.OnClickListener, StickerAdapter.Listener,
        BackgroundAdapter.Listener, EffectAdapter.Listener {

    public TextView titleText;
    public StickerAdapter stickerAdapter;
    public BackgroundAdapter backgroundAdapter;
    public EffectAdapter effectAdapter;

    /**
     * backgroundIds comes from EditorBitmaps.getFrameList(), while effectIds and stickerIds are
     * the same list objects as EditorBitmaps.effectIds and EditorBitmaps.stickerIds, so a change
     * through either reference is seen by the other.
     */
    public ArrayList<Integer> backgroundIds,effectIds,stickerIds;

    public float density, stickerDensity;
    /**
     * onCreate writes columnWidth and itemHeight twice: first width/6 and 80dp for the frame grid,
     * then width/8 and 60dp. The frame adapter is built between those writes, so it keeps the
     * first pair. On a 1080 px wide screen at density 3 that is 180 by 240 px for frames and 135
     * by 180 px for stickers.
     */
    public int columnWidth, itemHeight, stickerColumnWidth, stickerItemHeight,
            effectColumnWidth, effectItemHeight;
    /**
     * colorPanel is the view with id bottomFilterPanel; bottomPanel is the titleBar view, which is
     * the one that slides up and down whenever a panel opens or closes.
     */
    public LinearLayout colorPanel, bottomPanel,stickerPanel;


	public SeekBar brightnessBar, contrastBar, hueBar, saturationBar;

	public RecyclerView stickerRecycler,backgroundRecycler,effectRecycler;

	public SeekBar stickerAlphaBar,textAlphaBar;

    /**
     * The layout whose drawing cache becomes the saved JPEG; tapping it runs
     * EditorResetClickListener.
     */
    public FrameLayout captureArea;
    public ImageView mainImage;

    public Bitmap capturedBitmap;

	/**
	 * The user photo, draggable through TouchListener; reset clears its colour filter.
	 */
	public ImageView overlayImage;
    /**
     * Written and read only through the static setSelectedView and getSelectedView helpers.
     */
    public View selectedView;

	/**
	 * Assigned at the very end of onCreate, so clearBorders, addSticker and the text result path
	 * must run after that. Because it is static, it points at the container of the most recently
	 * created instance.
	 */
	public static FrameLayout canvasContainer;

	/**
	 * Handles the two request codes this activity starts: 111 from the erase button and 222 from
	 * the text button; other codes are ignored.
	 */
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// A cancelled or failed result leaves the canvas unchanged.
		if (resultCode == RESULT_OK) {

			switch (reqCode) {
			// 111 is the request code sent with EraseImageActivity from erase_btn. The result is
			// read from EditorBitmaps.editedBitmap, not from the Intent, so data may be null
			// here.
			case 111:
                overlayImage.setImageBitmap(EditorBitmaps.editedBitmap);

                break;

			// Text result: every extra is read with a default, so a key missing from the returned
			// bundle still yields a usable TextInfo. getExtras is called on data directly, so this
			// branch requires a non-null Intent.
			case 222:
                Bundle textBundle = data.getExtras();

                TextInfo tInfo = new TextInfo();
                tInfo.x = textBundle.getInt("X", 0);
                tInfo.y = textBundle.getInt("Y", 0);
                tInfo.width = textBundle.getInt("wi", dpToPx(this, 200));
                tInfo.height = textBundle.getInt("he", dpToPx(this, 200));

                tInfo.text = textBundle.getString("text", "");
                tInfo.fontName = textBundle.getString("fontName", "");
                tInfo.textColor = textBundle.getInt("tColor", Color
                        .parseColor("#4149b6"));
                tInfo.textAlpha = textBundle.getInt("tAlpha", 100);
                tInfo.shadowColor = textBundle.getInt("shadowColor",
                        Color.parseColor("#7641b6"));
                tInfo.shadowProgress = textBundle.getInt("shadowProg", 5);
                tInfo.bgColor = textBundle.getInt("bgColor", Color.TRANSPARENT);
                tInfo.bgDrawable = textBundle.getString("bgDrawable", 0+"");
                tInfo.bgAlpha = textBundle.getInt("bgAlpha", 255);
                tInfo.rotation = textBundle.getFloat("rotation", 0);

                // Borders are hidden first so that only the newly added text view shows its border
                // afterwards.
                clearBorders();

                ShapeView sView = new ShapeView(P_FrameEditingActivity.this);
                canvasContainer.addView(sView);
                sView.setTextInfo(tInfo);

                sView.setListener(new EditorShapeListener(this));
                sView.setBorderVisibility(true);

                textAlphaBar.setProgress(200);
                break;
            }

		}
	}

	@SuppressWarnings({"unchecked"})
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);

		// Locks portrait, so the width-based column sizes below are computed once for one
		// orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.frame_editing_activity);

		// Background Adapter
		density = getResources().getDisplayMetrics().density;

		backgroundRecycler = (RecyclerView) findViewById(R.id.backgroundRecycler);
		backgroundRecycler.setHasFixedSize(true);

		// The same frame list is indexed by EditorBitmaps.selectedFramePosition below and by
		// setPreviewImage.
		backgroundIds = EditorBitmaps.getFrameList();

		// Six columns; with columnWidth at one sixth of the screen width, six items fill one row.
		backgroundRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));

		columnWidth = getResources().getDisplayMetrics().widthPixels / 6;
		itemHeight = (int) (80 * density);

		backgroundAdapter = new BackgroundAdapter(P_FrameEditingActivity.this,this,R.layout.list_item,backgroundIds,columnWidth, itemHeight);

		// Items are wrapped twice, a scale-in inside an alpha-in. setFirstOnly(false) replays the
		// 500 ms overshoot animation each time an item is bound, not only on first appearance.
		AnimationAdapter backgroundAnimation = new ScaleInAnimationAdapter(backgroundAdapter);
		backgroundAnimation.setInterpolator(new OvershootInterpolator(0.5f));

		backgroundAnimation.setDuration(500);
		backgroundAnimation.setFirstOnly(false);

		backgroundRecycler.setAdapter(new AlphaInAnimationAdapter(backgroundAnimation));

		//Effect Adapter

		float density = getResources().getDisplayMetrics().density;

		// A fresh list replaces the static one on every onCreate, including after recreate(). It
		// ends with 17 entries, the same count as filter types 0 through 16 that loadFilter
		// handles.
		EditorBitmaps.effectIds = new ArrayList<Integer>();
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);
		EditorBitmaps.effectIds.add(R.drawable.effect1);

		effectIds = EditorBitmaps.effectIds;

		effectRecycler = (RecyclerView) findViewById(R.id.effectRecycler);
		effectRecycler.setHasFixedSize(true);
		effectRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));

		effectColumnWidth = getResources().getDisplayMetrics().widthPixels / 6;
		effectItemHeight = (int) (80 * density);

		effectAdapter = new EffectAdapter(P_FrameEditingActivity.this,this,R.layout.list_item,effectIds,effectColumnWidth,effectItemHeight);

		AnimationAdapter effectAnimation = new ScaleInAnimationAdapter(effectAdapter);
		effectAnimation.setInterpolator(new OvershootInterpolator(0.5f));
		effectAnimation.setDuration(500);
		effectAnimation.setFirstOnly(false);

		effectRecycler.setAdapter(new AlphaInAnimationAdapter(effectAnimation));

		colorPanel = (LinearLayout) findViewById(R.id.bottomFilterPanel);

		// Color Panel

		brightnessBar = (SeekBar) findViewById(R.id.brightnessBar);
		// Progress is set before max; the SeekBar's default maximum is also 100, so the progress
		// of 10 is kept. The reset button restores these same values on all four bars.
		brightnessBar.setProgress(10);
		brightnessBar.setMax(100);
		brightnessBar.setOnSeekBarChangeListener(new EditorColorSeekListener(P_FrameEditingActivity.this));

		hueBar = (SeekBar) findViewById(R.id.hueBar);
		hueBar.setProgress(10);
		hueBar.setMax(100);
		hueBar.setOnSeekBarChangeListener(new EditorColorSeekListener2(P_FrameEditingActivity.this));

		contrastBar = (SeekBar) findViewById(R.id.contrastBar);
		contrastBar.setProgress(10);
		contrastBar.setMax(100);
		contrastBar.setOnSeekBarChangeListener(new EditorColorSeekListener3(P_FrameEditingActivity.this));

		saturationBar = (SeekBar) findViewById(R.id.saturationBar);
		saturationBar.setProgress(10);
		saturationBar.setMax(100);
		saturationBar.setOnSeekBarChangeListener(new EditorColorSeekListener4(P_FrameEditingActivity.this));

		// Sticker adapter

		stickerDensity = getResources().getDisplayMetrics().density;

		// Rebuilt on every onCreate with 38 entries; addSticker reads the drawable at the position
		// it receives from this list.
		EditorBitmaps.stickerIds = new ArrayList<Integer>();
		EditorBitmaps.stickerIds.add(R.drawable.sticker1);
		EditorBitmaps.stickerIds.add(R.drawable.sticker2);
		EditorBitmaps.stickerIds.add(R.drawable.sticker3);
		EditorBitmaps.stickerIds.add(R.drawable.sticker4);
		EditorBitmaps.stickerIds.add(R.drawable.sticker5);
		EditorBitmaps.stickerIds.add(R.drawable.sticker6);
		EditorBitmaps.stickerIds.add(R.drawable.sticker7);
		EditorBitmaps.stickerIds.add(R.drawable.sticker8);
		EditorBitmaps.stickerIds.add(R.drawable.sticker9);
		EditorBitmaps.stickerIds.add(R.drawable.sticker10);
		EditorBitmaps.stickerIds.add(R.drawable.sticker11);
		EditorBitmaps.stickerIds.add(R.drawable.sticker12);
		EditorBitmaps.stickerIds.add(R.drawable.sticker13);
		EditorBitmaps.stickerIds.add(R.drawable.sticker14);
		EditorBitmaps.stickerIds.add(R.drawable.sticker15);
		EditorBitmaps.stickerIds.add(R.drawable.sticker16);
		EditorBitmaps.stickerIds.add(R.drawable.sticker17);
		EditorBitmaps.stickerIds.add(R.drawable.sticker18);
		EditorBitmaps.stickerIds.add(R.drawable.sticker19);
		EditorBitmaps.stickerIds.add(R.drawable.sticker20);
		EditorBitmaps.stickerIds.add(R.drawable.sticker21);
		EditorBitmaps.stickerIds.add(R.drawable.sticker22);
		EditorBitmaps.stickerIds.add(R.drawable.sticker23);
		EditorBitmaps.stickerIds.add(R.drawable.sticker24);
		EditorBitmaps.stickerIds.add(R.drawable.sticker25);
		EditorBitmaps.stickerIds.add(R.drawable.sticker26);
		EditorBitmaps.stickerIds.add(R.drawable.sticker27);
		EditorBitmaps.stickerIds.add(R.drawable.sticker28);
		EditorBitmaps.stickerIds.add(R.drawable.sticker29);
		EditorBitmaps.stickerIds.add(R.drawable.sticker30);
		EditorBitmaps.stickerIds.add(R.drawable.sticker31);
		EditorBitmaps.stickerIds.add(R.drawable.sticker32);
		EditorBitmaps.stickerIds.add(R.drawable.sticker33);
		EditorBitmaps.stickerIds.add(R.drawable.sticker34);
		EditorBitmaps.stickerIds.add(R.drawable.sticker35);
		EditorBitmaps.stickerIds.add(R.drawable.sticker36);
		EditorBitmaps.stickerIds.add(R.drawable.sticker37);
		EditorBitmaps.stickerIds.add(R.drawable.sticker38);

		stickerIds = EditorBitmaps.stickerIds;

		stickerPanel = (LinearLayout) findViewById(R.id.stickerPanel);

		stickerRecycler = (RecyclerView) findViewById(R.id.stickerRecycler);
		stickerRecycler.setHasFixedSize(true);
		stickerRecycler.setLayoutManager(new GridLayoutManager(this, 6, GridLayoutManager.VERTICAL, false));

		columnWidth = getResources().getDisplayMetrics().widthPixels / 8;
		itemHeight = (int) (60 * density);

		stickerColumnWidth = getResources().getDisplayMetrics().widthPixels / 8;
		stickerItemHeight = (int) (60 * stickerDensity);

		// The sticker grid uses the list_item1 layout and the width/8 by 60dp cell size.
		stickerAdapter = new StickerAdapter(P_FrameEditingActivity.this,this,R.layout.list_item1,stickerIds,stickerColumnWidth,stickerItemHeight);

		AnimationAdapter stickerAnimation = new ScaleInAnimationAdapter(stickerAdapter);
		stickerAnimation.setInterpolator(new OvershootInterpolator(0.5f));
		stickerAnimation.setDuration(500);
		stickerAnimation.setFirstOnly(false);

		stickerRecycler.setAdapter(new AlphaInAnimationAdapter(stickerAnimation));

        // Alpha Bar

        stickerAlphaBar = (SeekBar)findViewById(R.id.stickerAlphaBar);
		// Each alpha bar gets its own listener object, which reads the bar back through
		// getAlphaBar or getTextAlphaBar.
		stickerAlphaBar
                .setOnSeekBarChangeListener(new EditorHueSeekListener(P_FrameEditingActivity.this));

        // Alpha Bar

        textAlphaBar = (SeekBar)findViewById(R.id.textAlphaBar);
        textAlphaBar.setOnSeekBarChangeListener(new EditorAlphaSeekListener(P_FrameEditingActivity.this));


		captureArea = (FrameLayout) findViewById(R.id.capture_area);
        captureArea.setOnClickListener(new EditorResetClickListener(this));

		mainImage = (ImageView) findViewById(R.id.mainImage);
		overlayImage = (ImageView) findViewById(R.id.overlay_image);
		ImageView eraseButton = (ImageView) findViewById(R.id.erase_btn);

		eraseButton.setVisibility(View.VISIBLE);

		// The frame fills the container, and FIT_XY stretches it to the container's size without
		// keeping its aspect ratio.
		mainImage.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER));

		mainImage.setScaleType(ImageView.ScaleType.FIT_XY);

		// The overlay starts centred at half the screen in each direction; on a 1080 by 1920 px
		// screen that is 540 by 960 px.
		overlayImage.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels / 2, getResources().getDisplayMetrics().heightPixels / 2, Gravity.CENTER));

		// EditorBitmaps.selectedFramePosition must be a valid index into backgroundIds, or this
		// throws IndexOutOfBoundsException.
		mainImage.setImageResource(backgroundIds.get(EditorBitmaps.selectedFramePosition));

		overlayImage.setOnTouchListener(new TouchListener());

		// EditorBitmaps.originalBitmap is a different field from this activity's originalBitmap,
		// which is only set through setOriginalBitmap.
		overlayImage.setImageBitmap(EditorBitmaps.originalBitmap);

		bottomPanel = (LinearLayout) findViewById(R.id.titleBar);
		titleText = (TextView) findViewById(R.id.titleText);

		canvasContainer = (FrameLayout) findViewById(R.id.capture_container);
	}

	@Override
	public void onClick(View view) {
		// Each of the four panel tabs toggles its own panel. If it is already open, the tab starts
		// the slide-down animation and posts a task 500 ms later. Otherwise it shows the panel,
		// sets the title and slides the bar up. In both cases the other three panels are set to
		// GONE afterwards, so at most one stays open.
		switch (view.getId()) {
		case R.id.adjustButton:
			highlightTab(view.getId());
			clearBorders();

			if (colorPanel.getVisibility() == View.VISIBLE) {
				bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_down_anim));
				Handler handler = new Handler();
				handler.postDelayed(new EditorHideKeepTintTask(P_FrameEditingActivity.this), 500);
			} else {
				colorPanel.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
				titleText.setText("-: Adjust Color :-");
				bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_up_anim));
			}

			backgroundRecycler.setVisibility(View.GONE);
			effectRecycler.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);

			break;

		case R.id.backgroundButton1:
			highlightTab(view.getId());
			clearBorders();

			if (backgroundRecycler.getVisibility() == View.VISIBLE) {
				bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_down_anim));
				Handler handler = new Handler();
				handler.postDelayed(new HideAndTintTask(P_FrameEditingActivity.this), 500);

			} else {
				backgroundRecycler.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
				titleText.setText("-: Select Background :-");
				bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_up_anim));

			}

			effectRecycler.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);

			break;

		case R.id.backgroundButton2:
			highlightTab(view.getId());
			clearBorders();

			if (effectRecycler.getVisibility() == View.VISIBLE) {
				bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_down_anim));
				Handler handler = new Handler();
				handler.postDelayed(new EditorHideTintTask(P_FrameEditingActivity.this), 500);

			} else {
				effectRecycler.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
				titleText.setText("-: Select Effect :-");
				bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_up_anim));

			}

			backgroundRecycler.setVisibility(View.GONE);
			stickerPanel.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);

			break;

		case R.id.backgroundButton3:
			highlightTab(view.getId());
			clearBorders();

			if (stickerPanel.getVisibility() == View.VISIBLE) {
				bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_down_anim));
				Handler handler = new Handler();
				handler.postDelayed(new EditorHideTopTintTask(P_FrameEditingActivity.this), 500);

			} else {
				stickerPanel.setVisibility(View.VISIBLE);
				titleText.setVisibility(View.VISIBLE);
				titleText.setText("-: Add Sticker :-");
				bottomPanel.setAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_up_anim));

			}

			backgroundRecycler.setVisibility(View.GONE);
			effectRecycler.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);

			break;

		case R.id.erase_btn:
			highlightTab(view.getId());
			clearBorders();

			// editedBitmap is reset to the original photo before the erase screen opens, and
			// request code 111 later shows editedBitmap on the overlay.
			EditorBitmaps.editedBitmap = EditorBitmaps.originalBitmap;
			EditorBitmaps.returnToCaller = true;

			ImageView eraseTab = (ImageView) findViewById(R.id.erase_btn);

			// highlightTab has just tinted this tab color5; re-tinting it color3 leaves the erase
			// tab unhighlighted while the erase screen opens.
			eraseTab.setColorFilter(getResources().getColor(R.color.color3));

			backgroundRecycler.setVisibility(View.GONE);
			effectRecycler.setVisibility(View.GONE);
			colorPanel.setVisibility(View.GONE);

			stickerPanel.setVisibility(View.GONE);

			startActivityForResult(new Intent(this, EraseImageActivity.class), 111);

			break;

        case R.id.backgroundButton4:
            highlightTab(view.getId());

            ImageView textTab = (ImageView) findViewById(R.id.backgroundButton4);

            // As with the erase tab, this undoes the highlight highlightTab just applied.
            textTab.setColorFilter(getResources().getColor(R.color.color3));

            clearBorders();

            backgroundRecycler.setVisibility(View.GONE);
            effectRecycler.setVisibility(View.GONE);
            colorPanel.setVisibility(View.GONE);

            stickerPanel.setVisibility(View.GONE);

            Intent tIntent = new Intent(P_FrameEditingActivity.this, TextActivity.class);

            Bundle tBundle = new Bundle();
            // X and Y centre a 200dp box on the container; with a 1080 px wide container at
            // density 3, X = 540 - 300 = 240.
            tBundle.putInt("X", canvasContainer.getWidth() / 2 - dpToPx(this, 100));
            tBundle.putInt("Y", canvasContainer.getHeight() / 2 - dpToPx(this, 100));
            tBundle.putInt("wi", dpToPx(this, 200));
            tBundle.putInt("he", dpToPx(this, 200));
            tBundle.putString("text", "");
            tBundle.putString("fontName", "");
            tBundle.putInt("tColor", Color.WHITE);
            tBundle.putInt("tAlpha", 100);
            tBundle.putInt("shadowColor", Color.BLACK);
            tBundle.putInt("shadowProg", 5);
            tBundle.putInt("bgDrawable", 0);
            tBundle.putFloat("rotation", 0);
            tBundle.putString("view", "mosaic");
            tIntent.putExtras(tBundle);
            startActivityForResult(tIntent, 222);

            break;

		case R.id.captureTab:

            // Borders are hidden before the drawing cache is built so selection frames do not
            // appear in the saved image.
            clearBorders();
            captureArea.postInvalidate();
            captureArea.setDrawingCacheEnabled(true);
            captureArea.buildDrawingCache();

            // createBitmap copies the cache, so the copy stays valid after destroyDrawingCache
            // releases the cached bitmap.
            Bitmap viewCapturedBitmap = Bitmap.createBitmap(captureArea.getDrawingCache());

            captureArea.destroyDrawingCache();

            capturedBitmap = viewCapturedBitmap;

			// The output folder sits directly under external storage, named after the
			// app_name_collage string, and mkdirs creates it if it is absent.
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/"
					+ getResources().getString(R.string.app_name_collage));

			dir.mkdirs();

			String fileName = StringUtil.appendSuffix(
					new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()),
					".jpg");

			File outFile = new File(dir, fileName);

			outFile.renameTo(outFile);

			String file = "file://"
					+ Environment.getExternalStorageDirectory()
							.getAbsolutePath()
					+ "/"
					+ getResources().getString(R.string.app_name_collage)
					+ "/" + fileName;

			Constants.savedImagePath = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/"
					+ getResources().getString(R.string.app_name_collage)
					+ "/" + fileName;

			// A failed write shows a toast, and ShareActivity does not open.
			try {
				FileOutputStream output = new FileOutputStream(outFile);
				// Quality 100 is the highest JPEG quality setting.
				capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
				output.flush();
				output.close();

				// Asks the media scanner to index the new file so it shows up in gallery apps.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
						Uri.fromFile(new File(file))));
				
				} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
				break;
			}
            startActivity(new Intent(P_FrameEditingActivity.this, ShareActivity.class));
            break;
        case R.id.back_btn:
            // Behaves like the system back key, so an open panel is closed first.
            onBackPressed();
            break;
        case R.id.reset_btn:
            // Puts the photo, the four bars and the overlay tint back to their start values.
            // recreate() then builds a new instance, which inflates the layout afresh, so stickers
            // and text views added at runtime are not carried over.
            EditorBitmaps.editedBitmap = EditorBitmaps.originalBitmap;
            brightnessBar.setProgress(10);
            brightnessBar.setMax(100);
            contrastBar.setProgress(10);
            contrastBar.setMax(100);
            hueBar.setProgress(10);
            hueBar.setMax(100);
            saturationBar.setProgress(10);
            saturationBar.setMax(100);

            overlayImage.setColorFilter(null);
    		clearBorders();
    		
    		recreate();
            break;

		}

	}

	/**
	 * All six tab icons are tinted color3 first, then the one whose id is passed is tinted color5.
	 * tabId must be an ImageView in this layout, or findViewById returns null and setColorFilter
	 * throws.
	 */
	public final void highlightTab(int tabId) {
		ImageView backgroundTab = (ImageView) findViewById(R.id.backgroundButton1);
		backgroundTab.setColorFilter(getResources().getColor(R.color.color3));

		ImageView effectTab = (ImageView) findViewById(R.id.backgroundButton2);
		effectTab.setColorFilter(getResources().getColor(R.color.color3));

		ImageView adjustTab = (ImageView) findViewById(R.id.adjustButton);
		adjustTab.setColorFilter(getResources().getColor(R.color.color3));

		ImageView eraseTab = (ImageView) findViewById(R.id.erase_btn);
		eraseTab.setColorFilter(getResources().getColor(R.color.color3));

		ImageView textTab = (ImageView) findViewById(R.id.backgroundButton4);
		textTab.setColorFilter(getResources().getColor(R.color.color3));

        ImageView stickerTab = (ImageView) findViewById(R.id.backgroundButton3);
        stickerTab.setColorFilter(getResources().getColor(R.color.color3));


		ImageView tab = (ImageView) findViewById(tabId);
		tab.setColorFilter(getResources().getColor(R.color.color5));
	}

	@Override
	public void setPreviewImage(int position) {
		mainImage.setImageResource(backgroundIds.get(position));
	}

	@Override
	public void onBackPressed() {
		// titleText is made visible whenever a panel opens, so here it marks an open panel. Back
		// then slides the bar down and posts HideOverlaysTask; otherwise the activity closes as
		// usual.
		if (titleText.getVisibility() == View.VISIBLE) {
			bottomPanel.startAnimation(AnimationUtils.loadAnimation(this,R.anim.slide_down_anim));
			Handler handler = new Handler();
			handler.postDelayed(new HideOverlaysTask(P_FrameEditingActivity.this), 500);

		} else

			super.onBackPressed();

	}

	@Override
	public void addSticker(int pos) {
		clearBorders();

		FrameInfo fInfo = new FrameInfo();
		// Centres a 140dp square sticker; with a 1080 px wide container at density 3, x = 540 -
		// 210 = 330 and the side is 420 px.
		fInfo.x = canvasContainer.getWidth() / 2 - dpToPx(this, 70);
		fInfo.y = canvasContainer.getHeight() / 2 - dpToPx(this, 70);
		fInfo.width = dpToPx(this, 140);
		fInfo.height = dpToPx(this, 140);
		fInfo.rotation = 0;
		fInfo.drawableId = stickerIds.get(pos);
		fInfo.type = "STICKER";

		FrameView fView = new FrameView(P_FrameEditingActivity.this);
		fView.setComponentInfo(fInfo);
		canvasContainer.addView(fView);
		fView.setListener(new EditorTouchListener(this));
		// clearBorders ran at the start, so the new sticker is the only view showing a border.
		fView.setBorderVisibility(true);

	}

	@Override
	public void loadFilter(int filterType) {

		// The dialog is shown before the filter is chosen and is handed to EditorApplyFilterTask,
		// which receives it 2000 ms later.
		final ProgressDialog pdLoading = new ProgressDialog(this);

		pdLoading.setTitle("");
		pdLoading.setMessage("Loading...");
		pdLoading.show();

		switch (filterType) {

		// Type 0 only sets filterApplied and leaves filterProcessor as it was; types 1 to 16
		// replace filterProcessor, and any other value changes neither field.
		case 0:
			filterApplied = true;
			break;
		case 1:
			filterProcessor = FilterFactory.createFilter1(getApplicationContext());
			break;

		case 2:
			filterProcessor = FilterFactory.createFilter2(getApplicationContext());
			break;

		case 3:
			filterProcessor = FilterFactory.createFilter3(getApplicationContext());
			break;
		case 4:
			filterProcessor = FilterFactory.createFilter4(getApplicationContext());
			break;
		case 5:
			filterProcessor = FilterFactory.createFilter5(getApplicationContext());
			break;
		case 6:
			filterProcessor = FilterFactory.createFilter6(getApplicationContext());
			break;
		case 7:
			filterProcessor = FilterFactory.createFilter7(getApplicationContext());
			break;
		case 8:
			filterProcessor = FilterFactory.createFilter8(getApplicationContext());
			break;
		case 9:
			filterProcessor = FilterFactory.createFilter9(getApplicationContext());
			break;
		case 10:
			filterProcessor = FilterFactory.createFilter10(getApplicationContext());
			break;
		case 11:
			filterProcessor = FilterFactory.createFilter11(getApplicationContext());
			break;
		case 12:
			filterProcessor = FilterFactory.createFilter12(getApplicationContext());
			break;
		case 13:
			filterProcessor = FilterFactory.createFilter13(getApplicationContext());
			break;
		case 14:
			filterProcessor = FilterFactory.createFilter14(getApplicationContext());
			break;
		case 15:
			filterProcessor = FilterFactory.createFilter15(getApplicationContext());
			break;
		case 16:
			filterProcessor = FilterFactory.createFilter16(getApplicationContext());
			break;

		}

		Handler handler = new Handler();
		handler.postDelayed(new EditorApplyFilterTask(P_FrameEditingActivity.this,pdLoading), 2000);

	}

    /**
     * State shared with the listener and task classes through the static getters and setters
     * below; these are separate from the static bitmaps in EditorBitmaps.
     */
    public Bitmap originalBitmap;
    public ImageFilter filterProcessor;
    public boolean filterApplied = false;
    public Bitmap processedBitmap;
 
    /**
     * Touches only FrameView and ShapeView children; other children of the container keep their
     * state. Needs canvasContainer to be set, so it must run after onCreate has finished.
     */
    public static void clearBorders() {
		int count = canvasContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = canvasContainer.getChildAt(i);
			if (child instanceof FrameView) {
				((FrameView) child).setBorderVisibility(false);
			}
			if (child instanceof ShapeView) {
				((ShapeView) child).setBorderVisibility(false);
			}
		}
	}

	/**
	 * Uses the system display density and ignores the context argument; the cast truncates, so
	 * 70dp at density 2.625 gives 183 px rather than 184.
	 */
	public int dpToPx(Context context, int dp) {
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
	}

	/**
	 * These static helpers let the listener and task classes, which are handed this activity, read
	 * its views and state.
	 */
	public static SeekBar getAlphaBar (P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.stickerAlphaBar;
	}
	
	public static SeekBar getTextAlphaBar (P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.textAlphaBar;
	}

	public static View getSelectedView(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.selectedView;
	}

	public static TextView getTitleText(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.titleText;
	}

	public static LinearLayout getColorPanel(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.colorPanel;
	}

	public static RecyclerView getEffectRecycler(
			P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.effectRecycler;
	}

	public static RecyclerView getBackgroundRecycler(
			P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.backgroundRecycler;
	}

	public static SeekBar getHueBar(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.hueBar;
	}

	public static SeekBar getSaturationBar(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.saturationBar;
	}

	public static Bitmap getOriginalBitmap(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.originalBitmap;
	}
	
	public static Bitmap getProcessedBitmap(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.processedBitmap;
	}
	
	public static boolean isFilterApplied(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.filterApplied;
	}

	public static SeekBar getContrastBar(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.contrastBar;
	}

	public static SeekBar getBrightnessBar(P_FrameEditingActivity pEditingActivity) {
		return pEditingActivity.brightnessBar;
	}

    /**
     * Each setter stores the value on the given instance and returns that same value.
     */
    public static boolean setFilterApplied(P_FrameEditingActivity pEditingActivity, boolean b) {
        pEditingActivity.filterApplied = b;
        return pEditingActivity.filterApplied;
    }

    public static Bitmap setProcessedBitmap(P_FrameEditingActivity pEditingActivity, Bitmap b) {
        pEditingActivity.processedBitmap = b;
        return pEditingActivity.processedBitmap;
    }

    public static View setSelectedView(P_FrameEditingActivity pEditingActivity, View v) {
        pEditingActivity.selectedView = v;
        return pEditingActivity.selectedView;
    }

    public static Bitmap setOriginalBitmap(P_FrameEditingActivity pEditingActivity, Bitmap b) {
        pEditingActivity.originalBitmap = b;
        return pEditingActivity.originalBitmap;
    }


    static {
        // Runs once when the class is first initialised, before any instance exists; if the native
        // library cannot be found, loading the class fails with UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }

}
