/*
 * Binds a list of drawable resource ids to fixed-size image cells in a RecyclerView. The adapter
 * itself is every cell's click listener: binding stores the position in the cell's tag, and
 * onClick reads it back and reports it. Subclasses keep the binding and replace only onClick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * A grid of drawables, each cell width x height; a tap reports the cell's position, kept as its tag.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.Holder>
        implements View.OnClickListener {

    public interface OnFrameClickListener {
        void onFrameClick(int position);
    }

    private final Context context;
    private final OnFrameClickListener listener;
    private final int itemLayout;
    private final ArrayList<Integer> ids;
    private final int width;
    private final int height;

    public FrameAdapter(Context context, OnFrameClickListener listener, int itemLayout,
                        ArrayList<Integer> ids, int width, int height) {
        this.context = context;
        this.listener = listener;
        this.itemLayout = itemLayout;
        this.ids = ids;
        this.width = width;
        this.height = height;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        // The fixed size replaces whatever size the item layout declares, so every cell is width
        // by height pixels.
        item.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new Holder(item);
    }

    /**
     * The item layout's root view must be an ImageView, or the cast in this method fails.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(ids.get(position));
        // A recycled cell gets its new position here, so a tap reports the position the cell was
        // last bound to.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Needs a non-null listener; the subclasses that pass null override this method.
        listener.onFrameClick((Integer) view.getTag());
    }

    @Override
    public int getItemCount() {
        return ids.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
