/*
 * Turns seek bar progress into the erase view's offset and redraws the view.
 */
package app.listeners;

import android.widget.SeekBar;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;

public class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseImageActivity activity;

    public EraseOffsetListener(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is shifted down by 300, so progress 0 gives -300, 300 gives 0 and 450 gives
        // 150. The view is then invalidated so it redraws with that offset.
        EraseImageActivity.getEditView(activity).setOffset(progress - 300);
        EraseImageActivity.getEditView(activity).invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
