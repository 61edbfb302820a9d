/*
 * Hides the activity's sticker panel and the title text with GONE, then tints the add-sticker icon
 * white.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;
import com.quavivel.photoeditor15august.R;

public class EditorHideTopTintTask implements Runnable {
    private final P_FrameEditingActivity activity;

    public EditorHideTopTintTask(P_FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stickerPanel.setVisibility(View.GONE);
        P_FrameEditingActivity.getTitleText(activity).setVisibility(View.GONE);
        ImageView addSticker = activity.findViewById(R.id.addStickerIcon);
        // The lookup by id happens on each run. If no view has that id, this call throws because
        // the result is null.
        addSticker.setColorFilter(activity.getResources().getColor(R.color.white_color));
    }
}
