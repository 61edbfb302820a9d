package com.quavivel.photoeditor15august.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavivel.photoeditor15august.R;

import base.BaseActivity;

/**
 * Opened by the splash screen. Its button leads on to the home screen.
 */
public class FirstSplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_splash);
    }

    public void onClick(View view) {
        startActivity(new Intent(this, SecondSplashActivity.class));
        finish();
    }
}
