/*
 * A generic RecyclerView adapter that inflates one data-binding layout per row and leaves the row
 * content to subclasses through getLayoutId and bindItem. On every bind it attaches a click
 * listener and, if one is set, a focus listener to the row root. A click first updates the
 * single-selection state, but only when isItemSelectable returns true, and then calls the item
 * listener. The selected root view is kept in selectedView, which subclasses share and which
 * setItems clears.
 */
package com.quadalio.xiaoyustory.classify;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The raw Adapter type lets onBindViewHolder accept a plain ViewHolder and cast it to
 * BindingViewHolder.
 */
public abstract class BaseBindingAdapter<T extends ViewDataBinding, R> extends RecyclerView.Adapter {
    protected View selectedView;
    protected List<R> items;
    private OnItemClickListener itemClickListener;
    private View.OnFocusChangeListener focusChangeListener;


    public BaseBindingAdapter() {
        // Each row's id is its position, as getItemId returns, so an id stays tied to a position
        // rather than to an item.
        setHasStableIds(true);
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToParent is false because RecyclerView adds the root itself.
        T binding = DataBindingUtil
                .inflate(LayoutInflater.from(viewGroup.getContext()), getLayoutId(),
                        viewGroup, false);
        return new BindingViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((BindingViewHolder) viewHolder, position);
    }

    public void bindViewHolder(@NonNull BindingViewHolder holder, int position) {
        // Holders are recycled, so the listeners are attached again on every bind to capture the
        // current holder.
        holder.binding.getRoot()
                .setOnClickListener(view -> onItemClick(holder, view));
        // A focus listener set to null later does not remove one already attached to a bound row.
        if (focusChangeListener != null) {
            holder.binding.getRoot().setOnFocusChangeListener(focusChangeListener);
        }

        bindItem(holder);
    }

    private void onItemClick(@NonNull BindingViewHolder holder, View view) {
        if (isItemSelectable()) {
            selectView(view);
        }

        if (itemClickListener != null) {
            itemClickListener.onBeforeItemClick();
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while an adapter update is
            // pending layout.
            itemClickListener.onItemClick(holder.getAdapterPosition());
        }


    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Keeps at most one row selected: clicking row A and then row B sets A to unselected, then
     * sets B to selected.
     */
    protected void selectView(View view) {
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        view.setSelected(true);
        selectedView = view;
    }

    public void setItems(List<R> items) {
        // Stores the list reference as given; a null list gives a count of zero.
        this.items = items;
        // The old selected view may be rebound to another item, so its selected state is cleared.
        if (selectedView != null) {
            selectedView.setSelected(false);
            selectedView = null;
        }
        notifyDataSetChanged();

    }

    public View getSelectedView() {
        return selectedView;
    }

    public void setSelectedView(View view) {
        // view must not be null, and the previously selected view keeps its selected state.
        selectedView = view;
        selectedView.setSelected(true);
    }

    protected abstract void bindItem(BindingViewHolder holder);

    protected abstract @LayoutRes
    int getLayoutId();

    protected boolean isItemSelectable() {
        return false;
    }

    /**
     * A no-op listener, so callers can override only one callback.
     */
    public static class EmptyOnItemClickListener implements BaseBindingAdapter.OnItemClickListener {
        public void onBeforeItemClick(){

        }

        public void onItemClick(int position) {

        }
    }

    public interface OnItemClickListener {

        void onBeforeItemClick();

        void onItemClick(int position);
    }

    /**
     * The class is inner rather than static so that binding can use the adapter's type T.
     */
    public class BindingViewHolder extends RecyclerView.ViewHolder {
        public T binding;

        BindingViewHolder(@NonNull T itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }
    }
}
