package adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * A grid of drawables whose tap calls {@link Listener#setPreviewImage(int)}.
 */
public class BackgroundAdapter extends FrameAdapter {

    public interface Listener {
        void setPreviewImage(int position);
    }

    public BackgroundAdapter(Context context, Listener listener, int itemLayout, ArrayList<Integer> ids,
            int width, int height) {
        super(context, listener::setPreviewImage, itemLayout, ids, width, height);
    }
}
