/*
 * Applies an alpha seek bar's progress to the FrameViews in the editor's static canvasContainer.
 * It reads the container through that static field, so the constructor does not keep the activity
 * it is given.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

import app.frames.FrameView;

public class EditorAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public EditorAlphaSeekListener(P_FrameEditingActivity activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int count = P_FrameEditingActivity.canvasContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = P_FrameEditingActivity.canvasContainer.getChildAt(i);
            // Only FrameViews whose getBorderVisbilty is true take the new value. Other children
            // are skipped, and if none qualify, moving the bar changes nothing.
            if (view instanceof FrameView && ((FrameView) view).getBorderVisbilty()) {
                ((FrameView) view).setAlphaProg(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
