/*
 * Hides the effect list and title text by setting both GONE, then tints the add-text icon white.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;
import com.quavivel.photoeditor15august.R;

public class EditorHideTintTask implements Runnable {
    private final P_FrameEditingActivity activity;

    public EditorHideTintTask(P_FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        P_FrameEditingActivity.getEffectRecycler(activity).setVisibility(View.GONE);
        P_FrameEditingActivity.getTitleText(activity).setVisibility(View.GONE);
        ImageView addText = activity.findViewById(R.id.addTextIcon);
        // The icon is found by id each time. If the layout has no such view, the lookup yields
        // null and this call throws.
        addText.setColorFilter(activity.getResources().getColor(R.color.white_color));
    }
}
