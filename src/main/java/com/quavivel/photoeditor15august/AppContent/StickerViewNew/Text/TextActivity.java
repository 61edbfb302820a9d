/*
 * Edit screen for one piece of text. The field opens with the caller's "text" extra, and the
 * button's onClick sends the edit back and closes.
 */
package com.quavivel.photoeditor15august.AppContent.StickerViewNew.Text;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.quavivel.photoeditor15august.R;

import base.BaseActivity;

/**
 * Text entry. Done returns the extras it was started with and the typed text; Back returns
 * RESULT_CANCELED.
 */
public class TextActivity extends BaseActivity {

    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        textInput = (EditText) findViewById(R.id.textInput);
        // A missing "text" extra gives null, which leaves the field empty.
        textInput.setText(getIntent().getStringExtra("text"));
    }

    public void onClick(View view) {
        Intent result = new Intent();
        // Copying the caller's extras first returns every one unchanged, with "text" then
        // overwritten by the typed value.
        result.putExtras(getIntent());
        result.putExtra("text", textInput.getText().toString());
        setResult(RESULT_OK, result);
        finish();
    }
}
