/*
 * Shows the home layout; its button's onClick opens the frame list.
 */
package com.quavivel.photoeditor15august.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.FrameListActivity;
import com.quavivel.photoeditor15august.R;

import base.BaseActivity;

/**
 * Home screen. Start opens the frame list; the share screen's Back returns here.
 */
public class SecondSplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_splash);
    }

    public void onClick(View view) {
        // Unlike the first splash screen, this screen is not finished here, so it stays below the
        // frame list on the back stack.
        startActivity(new Intent(this, FrameListActivity.class));
    }
}
