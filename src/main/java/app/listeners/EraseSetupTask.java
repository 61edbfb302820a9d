/*
 * Loads EditorBitmaps.editedBitmap into the erase screen and puts it in a plain viewing state. It
 * hides the panels and mask view, turns off touch on the edit view, sets a new TouchListener on
 * the canvas layout and sets mode 0.
 */
package app.listeners;

import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;

import app.imaging.EditorBitmaps;
import app.touch.TouchListener;

public class EraseSetupTask implements Runnable {
    private final EraseImageActivity activity;

    public EraseSetupTask(EraseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EraseImageActivity.applyImage(activity, EditorBitmaps.editedBitmap);
        EraseImageActivity.hidePanels(activity);

        EraseImageActivity.getMaskView(activity).setVisibility(View.GONE);
        EraseImageActivity.getEditView(activity).setTouchEnabled(false);
        EraseImageActivity.getCanvasLayout(activity).setOnTouchListener(new TouchListener());
        EraseImageActivity.getEditView(activity).setMODE(0);
        // Invalidate comes last, so the redraw reflects the image, mode and touch settings set
        // above.
        EraseImageActivity.getEditView(activity).invalidate();
    }
}
