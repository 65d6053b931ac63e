/*
 * Passes each constructor's arguments straight to GridLayoutManager and adds no behavior of its
 * own.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;

public class FocusGridLayoutManager extends GridLayoutManager {
    private static final String TAG = "FocusGridLayoutManager";

    /**
     * RecyclerView calls this signature when the layout manager is named in XML attributes.
     */
    public FocusGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public FocusGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FocusGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

}
