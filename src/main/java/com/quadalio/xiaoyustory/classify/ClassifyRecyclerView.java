/*
 * A RecyclerView that stops DPAD_RIGHT from moving focus past its right end. It consumes the
 * key-down event when FocusFinder finds no view to the right inside the list, or when the focused
 * child is the last adapter item. All other events, including the matching key-up, pass to
 * RecyclerView.
 */
package com.quadalio.xiaoyustory.classify;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

public class ClassifyRecyclerView extends RecyclerView {
    private static final String TAG = "ClassifyRecyclerView";

    public ClassifyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public ClassifyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClassifyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            View focusedChild = getFocusedChild();
            // The search runs within this list only, so null means focus would leave the list.
            View nextChild = FocusFinder.getInstance().
                    findNextFocus(this, focusedChild, View.FOCUS_RIGHT);
            // swallow the key when focus would leave the list or the last item is focused
            if (nextChild == null || isLastChild(focusedChild)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private boolean isLastChild(View view) {
        // For example, with 10 items the child at position 9 gives 9 + 1 == 10, which makes it the
        // last child.
        return getChildAdapterPosition(view) + 1 == getAdapter().getItemCount();
    }
}
