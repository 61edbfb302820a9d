/*
 * Hides the background list and title text by setting both GONE, then tints the add-background
 * icon white.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;
import com.quavivel.photoeditor15august.R;

public class HideAndTintTask implements Runnable {
    private final P_FrameEditingActivity activity;

    public HideAndTintTask(P_FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        P_FrameEditingActivity.getBackgroundRecycler(activity).setVisibility(View.GONE);
        P_FrameEditingActivity.getTitleText(activity).setVisibility(View.GONE);
        ImageView addBackgroundImage = activity.findViewById(R.id.addBackgroundIcon);
        // The icon is found by id on every run. If the layout lacks that id, the lookup returns
        // null and this call throws.
        addBackgroundImage.setColorFilter(activity.getResources().getColor(R.color.white_color));
    }
}
