/*
 * Passes seek bar progress, raised by 10, to the erase view as its threshold.
 */
package app.listeners;

import android.widget.SeekBar;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;

public class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseImageActivity activity;

    public EraseThresholdListener(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads the bar's own progress, so 0 gives threshold 10 and 40 gives 50. Unlike the radius
        // and offset listeners, it does not invalidate the view.
        EraseImageActivity.getEditView(activity).setThreshold(seekBar.getProgress() + 10);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
