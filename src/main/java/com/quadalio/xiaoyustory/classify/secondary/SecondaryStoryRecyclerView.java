/*
 * TV grid for programs that passes a key press to its listener only when focus cannot move further
 * inside the grid. For DOWN, UP and LEFT it asks FocusFinder for the next focusable view within
 * this grid; any other key, such as RIGHT, leaves next null, so the listener sees every such key
 * down.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class SecondaryStoryRecyclerView extends TvRecyclerView {
    private static final String TAG = "SecondaryStoryRecyclerView";

    public SecondaryStoryRecyclerView(Context context) {
        super(context);
    }

    public SecondaryStoryRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecondaryStoryRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnKeyDownListener keyListener;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            View current = getFocusedChild();
            View next = null;
            switch (event.getKeyCode()){
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    next = FocusFinder.getInstance().findNextFocus(
                            this, current, View.FOCUS_DOWN);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    next = FocusFinder.getInstance().findNextFocus(
                            this, current, View.FOCUS_UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    next = FocusFinder.getInstance().findNextFocus(
                            this, current, View.FOCUS_LEFT);
                    break;
            }

            // A null next means the grid's edge in that direction; if the listener returns true
            // the key is consumed, and false falls back to TvRecyclerView. Key-up events always go
            // straight to super.
            if (next == null && keyListener != null) {
                return keyListener.onKeyDown(event) || super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        this.keyListener = listener;
    }

    public interface OnKeyDownListener {
        boolean onKeyDown(KeyEvent event);
    }
}
