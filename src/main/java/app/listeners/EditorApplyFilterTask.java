/*
 * Toggles a filter on the editor's overlay image and then dismisses the progress dialog it was
 * given. If the filter is marked applied, it shows EditorBitmaps.editedBitmap again and clears the
 * flag. Otherwise it runs activity.filterProcessor on a copy of that bitmap and shows the result.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

import app.imaging.EditorBitmaps;

public class EditorApplyFilterTask implements Runnable {
    private final P_FrameEditingActivity activity;
    private final ProgressDialog dialog;

    public EditorApplyFilterTask(P_FrameEditingActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The flag picks the branch. True restores the stored edited bitmap, and false filters it.
        if (P_FrameEditingActivity.isFilterApplied(activity)) {
            P_FrameEditingActivity.setOriginalBitmap(activity, EditorBitmaps.editedBitmap);
            P_FrameEditingActivity.setFilterApplied(activity, false);
            activity.overlayImage.setImageBitmap(EditorBitmaps.editedBitmap);
        } else {
            P_FrameEditingActivity.setOriginalBitmap(activity, EditorBitmaps.editedBitmap);
            // The filter runs on a mutable ARGB_8888 copy, so EditorBitmaps.editedBitmap keeps the
            // unfiltered image for the restore branch.
            P_FrameEditingActivity.setProcessedBitmap(activity, P_FrameEditingActivity.getOriginalBitmap(activity).copy(Bitmap.Config.ARGB_8888, true));
            // The filter's output becomes the activity's original bitmap, and the next line shows
            // that bitmap.
            P_FrameEditingActivity.setOriginalBitmap(activity, activity.filterProcessor.process(P_FrameEditingActivity.getProcessedBitmap(activity)));
            activity.overlayImage.setImageBitmap(P_FrameEditingActivity.getOriginalBitmap(activity));
        }
        // Reached after either branch, so the dialog closes only once the overlay has its new
        // bitmap.
        dialog.dismiss();
    }
}
