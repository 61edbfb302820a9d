/*
 * Implements ShapeView.ShapeViewListener with all four callbacks empty, so shape events trigger no
 * work here. The stored activity is never read.
 */
package app.listeners;

import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

import app.shapes.ShapeView;

public class EditorShapeListener implements ShapeView.ShapeViewListener {
    private final P_FrameEditingActivity activity;

    public EditorShapeListener(P_FrameEditingActivity activity) {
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

    @Override
    public void onEnd() {
    }
}
