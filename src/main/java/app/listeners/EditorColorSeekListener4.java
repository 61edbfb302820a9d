/*
 * Sets a new color filter on the overlay image whenever its seek bar changes. It uses the combined
 * brightness, contrast, saturation and hue settings held by the activity's four bars.
 */
package app.listeners;

import android.widget.SeekBar;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

import app.imaging.ColorFilters;

public class EditorColorSeekListener4 implements SeekBar.OnSeekBarChangeListener {
    private final P_FrameEditingActivity activity;

    public EditorColorSeekListener4(P_FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reading every bar on each change keeps the filter in step with all four settings. The
        // progress parameter does not enter the calculation.
        activity.overlayImage.setColorFilter(ColorFilters.createColorFilter(
                P_FrameEditingActivity.getBrightnessBar(activity).getProgress(),
                P_FrameEditingActivity.getContrastBar(activity).getProgress(),
                P_FrameEditingActivity.getSaturationBar(activity).getProgress(),
                P_FrameEditingActivity.getHueBar(activity).getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
