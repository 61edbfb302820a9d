/*
 * Implements FrameView.FrameViewListener with all three callbacks empty, so frame events do
 * nothing here. The activity it keeps is never read.
 */
package app.listeners;

import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

import app.frames.FrameView;

public class EditorTouchListener implements FrameView.FrameViewListener {
    private final P_FrameEditingActivity activity;

    public EditorTouchListener(P_FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onViewSelected(View view) {
    }

    @Override
    public void onItemSelected(View view, String text) {
    }
}
