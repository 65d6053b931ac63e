// Stands in for the multi-type RecyclerView adapter of the library in com.mimelor.basetoolslibrary
// (not served by any registry).
package com.mimelor.basetoolslibrary.e;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.mimelor.basetoolslibrary.e.a.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the items and the delegates added with a(delegate). An item's view type is the index of the
 * first delegate that takes it, so types follow the order the delegates were added in.
 */
public abstract class b<T> extends RecyclerView.Adapter<c> {
    private final List<T> items;
    private final List<a<T>> delegates = new ArrayList<>();

    public b(List<T> items) {
        this.items = items;
    }

    public b<T> a(a<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /** The adapter's own list: changes to it show after a notify. */
    public List<T> a() {
        return items;
    }

    /** Removes every item. */
    public void b() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Adds the items at the end; the caller notifies. */
    public void b(List<T> more) {
        items.addAll(more);
    }

    /** Called after each bind. */
    protected abstract void b(c holder, int position);

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).a(items.get(position), position)) {
                return i;
            }
        }
        throw new IllegalStateException("No delegate for position " + position);
    }

    @NonNull
    @Override
    public c onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new c(LayoutInflater.from(parent.getContext())
                .inflate(delegates.get(viewType).a(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull c holder, int position) {
        delegates.get(getItemViewType(position)).a(holder, items.get(position), position);
        b(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
