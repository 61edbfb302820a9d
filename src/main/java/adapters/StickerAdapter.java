package adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * A grid of drawables whose tap calls {@link Listener#addSticker(int)}.
 */
public class StickerAdapter extends FrameAdapter {

    public interface Listener {
        void addSticker(int position);
    }

    public StickerAdapter(Context context, Listener listener, int itemLayout, ArrayList<Integer> ids,
            int width, int height) {
        super(context, listener::addSticker, itemLayout, ids, width, height);
    }
}
