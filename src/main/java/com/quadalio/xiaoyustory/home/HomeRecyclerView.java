/*
 * Recycler view that gives a registered listener the first chance at each D-pad down press. This
 * lets the home screen consume the press, for example at the end of its grid. All other key events
 * take the normal path.
 */
package com.quadalio.xiaoyustory.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.owen.tvrecyclerview.widget.TvRecyclerView;

public class HomeRecyclerView extends TvRecyclerView {
    /**
     * Set by HomeFragment.initContent. It must be set before any down press arrives, since
     * dispatchKeyEvent calls it without a check.
     */
    private OnBottomKeyDownListener bottomKeyDownListener;

    public HomeRecyclerView(Context context) {
        super(context);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of D-pad down reaches the listener. The release and every other key go
        // straight to the default dispatch. If the listener returns true, the press is consumed
        // and focus does not move.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return bottomKeyDownListener.onKeyDown() || super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void setOnBottomKeyDownListener(OnBottomKeyDownListener bottomKeyDownListener) {
        this.bottomKeyDownListener = bottomKeyDownListener;
    }

    public interface OnBottomKeyDownListener {
        boolean onKeyDown();
    }
}
