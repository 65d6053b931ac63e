// Stands in for the multi-type RecyclerView adapter of the library in com.mimelor.basetoolslibrary
// (not served by any registry).
package com.mimelor.basetoolslibrary.e;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mimelor.basetoolslibrary.e.a.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items and the delegates added with addItemViewDelegate(delegate). An item's view type is
 * the index of the first delegate that takes it, so types follow the order the delegates were added in.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final List<T> items;
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(List<T> items) {
        this.items = items;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /** The adapter's own list: changes to it show after a notify. */
    public List<T> getData() {
        return items;
    }

    /** Removes every item. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Adds the items at the end; the caller notifies. */
    public void addAll(List<T> more) {
        items.addAll(more);
    }

    /** Called after each bind. */
    protected abstract void onViewHolderBound(ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items.get(position), position)) {
                return i;
            }
        }
        throw new IllegalStateException("No delegate for position " + position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).getItemViewLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).convert(holder, items.get(position), position);
        onViewHolderBound(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
