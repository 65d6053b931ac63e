// Stands in for the TV list library in com.owen.tvrecyclerview, which no registry serves: a
// RecyclerView for remote-control focus with only the members this app calls.
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Moves focus between items with the remote's arrow keys (when the focused item does not use the
 * key itself), reports item focus and clicks to the listener set with setOnItemListener, asks for
 * more data when focus reaches the last row, and selects (scrolls to and focuses) an item by
 * position. Items are focused only if their layout makes them focusable. A click goes to the
 * listener only for items whose view has no click listener of its own.
 */
public class TvRecyclerView extends RecyclerView {
    private OnItemListener itemListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean hasMoreData = true;
    private boolean loadingMore;
    private int selectedPosition = NO_POSITION;
    private int pendingSelection = NO_POSITION;
    private int horizontalSpacing;
    private int verticalSpacing;
    private ItemDecoration spacing;

    private final ViewTreeObserver.OnGlobalFocusChangeListener focusWatcher = (oldFocus, newFocus) -> {
        View oldItem = oldFocus == null ? null : findContainingItemView(oldFocus);
        View newItem = newFocus == null ? null : findContainingItemView(newFocus);
        if (oldItem == newItem) {
            return;
        }
        if (oldItem != null && itemListener != null) {
            itemListener.onItemPreSelected(this, oldItem, getChildAdapterPosition(oldItem));
        }
        if (newItem != null) {
            onItemFocused(newItem);
        }
    };

    private final AdapterDataObserver dataWatcher = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadingMore = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadingMore = false;
        }
    };

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (!view.hasOnClickListeners()) {
                    view.setOnClickListener(v -> onItemClick(v));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    private void onItemClick(View itemView) {
        if (itemListener != null) {
            itemListener.onItemClick(this, itemView, getChildAdapterPosition(itemView));
        }
    }

    private void onItemFocused(View itemView) {
        selectedPosition = getChildAdapterPosition(itemView);
        if (itemListener != null) {
            itemListener.onItemSelected(this, itemView, selectedPosition);
        }
        int span = getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) getLayoutManager()).getSpanCount() : 1;
        if (loadMoreListener != null && hasMoreData && !loadingMore
                && selectedPosition >= getItemCount() - span) {
            loadingMore = loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (super.dispatchKeyEvent(event)) {
            return true;
        }
        View focused = findFocus();
        if (event.getAction() != KeyEvent.ACTION_DOWN || focused == null) {
            return false;
        }
        int direction;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = FOCUS_RIGHT;
                break;
            default:
                return false;
        }
        View next = focusSearch(focused, direction);
        return next != null && next != focused && next.requestFocus(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(focusWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(focusWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(dataWatcher);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataWatcher);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (pendingSelection != NO_POSITION) {
            ViewHolder holder = findViewHolderForAdapterPosition(pendingSelection);
            pendingSelection = NO_POSITION;
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        }
    }

    /** Scrolls to the item at position and gives it focus once it is laid out. */
    public void setSelection(int position) {
        pendingSelection = position;
        scrollToPosition(position);
        requestLayout();
    }

    /** The position of the item that last had focus, or NO_POSITION. */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getItemCount() {
        return getAdapter() == null ? 0 : getAdapter().getItemCount();
    }

    /** Gaps between neighbouring items: horizontal between columns, vertical between rows. */
    public void setItemSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
        if (spacing == null) {
            spacing = new ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                    outRect.set(horizontalSpacing / 2, verticalSpacing / 2,
                            horizontalSpacing - horizontalSpacing / 2, verticalSpacing - verticalSpacing / 2);
                }
            };
            addItemDecoration(spacing);
        }
        invalidateItemDecorations();
    }

    public void setOnItemListener(OnItemListener listener) {
        itemListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** False stops asking for more data until it is set true again. */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /** Item focus and clicks. */
    public interface OnItemListener {
        /** The item lost focus. */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        /** The item got focus. */
        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        /** The item was clicked (OK key). */
        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public interface OnLoadMoreListener {
        /**
         * Focus reached the last row. Returns true when a load started: no more calls come until
         * the adapter reports new data.
         */
        boolean onLoadMore();
    }
}
