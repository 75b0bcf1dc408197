/*
 * Places headerCount fixed rows above a paged list. The AsyncPagedListDiffer reports list
 * positions, and OffsetUpdateCallback shifts each one by headerCount before notifying the
 * RecyclerView.
 */
package app.glucose.ui.list;

import androidx.paging.AsyncPagedListDiffer;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A paged list shown below headerCount header rows: the differ's positions are shifted by
 * headerCount.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final int headerCount;
    public final AsyncPagedListDiffer differ;

    public BaseListAdapter(AsyncDifferConfig config, int headerCount) {
        // Set before the differ is created, so every callback sees the final offset.
        this.headerCount = headerCount;
        this.differ = new AsyncPagedListDiffer(new OffsetUpdateCallback(), config);
    }

    @Override
    public int getItemCount() {
        // For example, 1 header row and 20 paged items give 21.
        return headerCount + differ.getItemCount();
    }

    public final class OffsetUpdateCallback implements ListUpdateCallback {

        @Override
        public void onInserted(int position, int count) {
            // An insert of 5 at list position 0 with headerCount 1 notifies positions 1 to 5 and
            // leaves the header row untouched.
            notifyItemRangeInserted(position + headerCount, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            notifyItemRangeRemoved(position + headerCount, count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            notifyItemMoved(fromPosition + headerCount, toPosition + headerCount);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            notifyItemRangeChanged(position + headerCount, count, payload);
        }
    }
}
