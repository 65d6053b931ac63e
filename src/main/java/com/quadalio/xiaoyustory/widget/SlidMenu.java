/*
 * Slides a menu in from the left over a content view. Child 0 is the menu, placed at negative x to
 * the left of the visible area. Child 1 is the content and fills the view. open and close set the
 * state first, then animateToTarget starts a Scroller toward a scroll position of minus the menu
 * width or 0. Each frame, computeScroll applies the Scroller's current x. At least two children
 * are required.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class SlidMenu extends ViewGroup {
    private Scroller scroller;
    private final int STATE_CLOSED = 0;
    private final int STATE_OPEN = 1;
    /**
     * Changed before animateToTarget, which reads it to choose the target.
     */
    private int menuState = STATE_CLOSED;
    private static final int MAX_SCROLL_DURATION_MS = 1000;

    public SlidMenu(Context context) {
        this(context, null);
    }

    public SlidMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    private void initScroller() {
        scroller = new Scroller(getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        getChildAt(1).measure(widthMeasureSpec, heightMeasureSpec);
        View menuView = getChildAt(0);
        // The menu width comes from its layout params, e.g. an exact 240 px, while MATCH_PARENT
        // takes the parent's width.
        menuView.measure(getChildMeasureSpec(widthMeasureSpec, 0, menuView.getLayoutParams().width), heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        getChildAt(1).layout(0, 0, r - l, b - t);
        View menuView = getChildAt(0);
        // The menu spans from minus its width to 0, so it only shows while scrollX is negative.
        menuView.layout(-menuView.getMeasuredWidth(), 0, 0, b - t);
    }

    private void animateToTarget() {
        int x = getScrollX();
        int dx = 0;
        if (menuState == STATE_CLOSED) {
            dx = 0 - x;
        } else {
            // For example, a 300 px menu opened from x = 0 gives dx = -300.
            dx = -getChildAt(0).getMeasuredWidth() - x;
        }
        // 10 ms per pixel, capped at 1000, e.g. 300 px gives 3000, capped to 1000, and 50 px gives
        // 500.
        int duration = Math.abs(dx) * 10;
        if (duration > MAX_SCROLL_DURATION_MS) {
            duration = MAX_SCROLL_DURATION_MS;
        }
        scroller.startScroll(x, 0, dx, 0, duration);
        // The redraw calls computeScroll, which keeps the animation going.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns true while the scroll runs. Each frame applies the current x and requests
        // another frame until it finishes.
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            scrollTo(currX, 0);
            invalidate();
        }
    }

    private boolean isOpen() {
        return menuState == STATE_OPEN;
    }

    public void close() {
        // A call that reverses an animation in progress starts from the current scrollX, not from
        // the fully open or fully closed position.
        if (!isOpen()) return;
        menuState = STATE_CLOSED;
        animateToTarget();
    }

    public void open() {
        if (isOpen()) return;
        menuState = STATE_OPEN;
        animateToTarget();
    }
}
