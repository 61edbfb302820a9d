/*
 * When run, dismisses the ProgressDialog it was given. The activity argument is accepted but not
 * stored.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;

import com.quavivel.photoeditor15august.AppContent.Activity.EraseImageActivity;

public class EraseProgressDismissRunnable implements Runnable {
    private final ProgressDialog dialog;

    public EraseProgressDismissRunnable(EraseImageActivity activity, ProgressDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        dialog.dismiss();
    }
}
