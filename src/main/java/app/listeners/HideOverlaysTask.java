/*
 * Sets the background list, effect list, color panel, sticker panel and title text all to GONE,
 * whichever of them was showing. Unlike the single-panel hide tasks, it tints no icon.
 */
package app.listeners;

import android.view.View;

import com.quavivel.photoeditor15august.AppContent.Activity.P_FrameEditingActivity;

public class HideOverlaysTask implements Runnable {
    private final P_FrameEditingActivity activity;

    public HideOverlaysTask(P_FrameEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        P_FrameEditingActivity.getBackgroundRecycler(activity).setVisibility(View.GONE);
        P_FrameEditingActivity.getEffectRecycler(activity).setVisibility(View.GONE);
        P_FrameEditingActivity.getColorPanel(activity).setVisibility(View.GONE);
        activity.stickerPanel.setVisibility(View.GONE);
        P_FrameEditingActivity.getTitleText(activity).setVisibility(View.GONE);
    }
}
