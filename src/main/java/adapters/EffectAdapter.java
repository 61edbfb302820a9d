package adapters;

import android.content.Context;

import java.util.ArrayList;

/**
 * A grid of drawables whose tap calls {@link Listener#loadFilter(int)}.
 */
public class EffectAdapter extends FrameAdapter {

    public interface Listener {
        void loadFilter(int position);
    }

    public EffectAdapter(Context context, Listener listener, int itemLayout, ArrayList<Integer> ids,
            int width, int height) {
        super(context, listener::loadFilter, itemLayout, ids, width, height);
    }
}
