/*
 * Any click calls the static P_FrameEditingActivity.clearBorders. The constructor's activity
 * argument is not stored.
 */
package app.listeners;

import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

public class EditorResetClickListener implements View.OnClickListener {
    public EditorResetClickListener(P_FrameEditingActivity activity) {

    }

    @Override
    public void onClick(View view) {
        P_FrameEditingActivity.clearBorders();
    }
}
