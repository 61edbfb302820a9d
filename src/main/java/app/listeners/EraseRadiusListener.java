/*
 * Sets the erase view's radius from seek bar progress and redraws it.
 */
package app.listeners;

import android.widget.SeekBar;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;

public class EraseRadiusListener implements SeekBar.OnSeekBarChangeListener {
    private final EraseImageActivity activity;

    public EraseRadiusListener(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Adding 10 keeps the radius at least 10 when progress is 0, and progress 50 gives 60.
        // Invalidate then redraws the view at the new size.
        EraseImageActivity.getEditView(activity).setRadius(progress + 10);
        EraseImageActivity.getEditView(activity).invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
