/*
 * Shares the frame grid's cell creation and binding and changes only the click. The click passes
 * the tapped cell's bound position to the sticker listener so that sticker can be added.
 */
package adapters;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * A grid of drawables whose tap calls {@link Listener#addSticker(int)}.
 */
public class StickerAdapter extends FrameAdapter {

    public interface Listener {
        void addSticker(int position);
    }

    private final Listener listener;

    public StickerAdapter(Context context, Listener listener, int itemLayout, ArrayList<Integer> ids,
            int width, int height) {
        super(context, null, itemLayout, ids, width, height);
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.addSticker((Integer) view.getTag());
    }
}
