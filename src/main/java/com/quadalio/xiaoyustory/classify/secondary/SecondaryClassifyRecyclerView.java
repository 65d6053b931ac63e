/*
 * RecyclerView for the category lists that stops D-pad focus at the ends of the list and lets a
 * listener handle other keys first; UP and DOWN never reach the listener.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

public class SecondaryClassifyRecyclerView extends RecyclerView {

    public SecondaryClassifyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SecondaryClassifyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondaryClassifyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnKeyDownListener keyListener;

    /**
     * key down
     *
     * @param event {@link KeyEvent}
     * @return true if event handled.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // DOWN is consumed only on the last item, so focus cannot leave the bottom; elsewhere
        // false lets the framework's focus search move it. UP on item 0 is blocked the same way.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return isLastItem(getFocusedChild());
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            return isFirstItem(getFocusedChild());
        } else if (keyListener != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The listener gets the key first; if it returns false, normal dispatch runs.
            return keyListener.onKeyDown(event) || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);

    }

    private boolean isFirstItem(View focusedChild) {
        return getChildAdapterPosition(focusedChild) == 0;
    }

    public int getFirstVisiblePosition() {
        // Returns 0 for an empty list, otherwise the layout position of child 0.
        if (getChildCount() == 0)
            return 0;
        return getChildLayoutPosition(getChildAt(0));
    }

    private boolean isLastItem(View focusedChild) {
        // For example, with 10 items a focused position of 9 gives 9+1 == 10, so it is the last
        // item.
        return ((getChildAdapterPosition(focusedChild) + 1) == getAdapter().getItemCount());
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        this.keyListener = listener;
    }

    public interface OnKeyDownListener {
        boolean onKeyDown(KeyEvent event);
    }
}
