/*
 * Arranges children left to right in rows and starts a new row when the next child would not fit
 * the inner width. onMeasure rebuilds the list of Row objects. onLayout then positions children
 * from that list alone, so it depends on the last measure pass. The measured height is the sum of
 * the row heights plus a 10dp gap between rows, plus vertical padding, unless the height spec is
 * EXACTLY. Each row except the last is laid out with the adjust flag set.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {
    /**
     * Filled in onMeasure and read by onLayout without recomputing.
     */
    private List<Row> rows = new ArrayList<>();
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * When true, every row but the last goes through layoutRow's adjust path.
     */
    private boolean justifyRows = true;

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpacing(context);

    }

    public FlowLayout(Context context) {
        this(context,null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void initSpacing(Context context) {
        // applyDimension multiplies by display density and the cast truncates, e.g. 10dp at
        // density 1.5 gives 15 px.
        horizontalSpacing = dpToPx(context, 10);
        verticalSpacing = dpToPx(context, 10);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight= MeasureSpec.getMode(heightMeasureSpec);
        // Without clearing, rows from an earlier pass would be laid out again.
        rows.clear();

        Row row = new Row(sizeWidth);
        int count = getChildCount();

        for (int index = 0; index < count; index++) {
            View childView = getChildAt(index);
            // measureChild subtracts this layout's padding from the parent specs.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            // A rejected child starts a fresh row, and a fresh row always accepts its first child,
            // so the second addChild cannot fail.
            if (!row.addChild(childView)) {
                rows.add(row);
                row = new Row(sizeWidth);
                row.addChild(childView);
            }
        }
        // The final row is only added here. With no children, a single empty row is added, and the
        // height becomes padding alone.
        if (!rows.contains(row)) {
            rows.add(row);
        }
        count = rows.size();

        int height = 0;
        for (int index = 0; index < count; index++) {
            // For example, rows 40 and 50 tall with a 15 px gap give 105 before padding.
            height += rows.get(index).maxHeight;
            if (index != (count - 1)) {
                height += verticalSpacing;
            }
        }

        // AT_MOST and UNSPECIFIED both take the content height, even when it is larger than an
        // AT_MOST bound.
        height = (modeHeight == MeasureSpec.EXACTLY) ? sizeHeight : (height + getPaddingTop() + getPaddingBottom());

        // The width is always the spec size, whatever the width mode.
        setMeasuredDimension(sizeWidth, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = rows.size();
        // Top of the current row, advanced by that row's height plus the gap.
        int height = getPaddingTop();
        for (int index = 0; index < count; index++) {
            Row row = rows.get(index);
            if (justifyRows && (index != (count - 1))) {
                row.layoutRow(true, height);
            } else {
                row.layoutRow(false, height);
            }
            height += row.maxHeight + verticalSpacing;
        }
    }

    public static int dpToPx(Context context, float dp) {
        Resources r = context.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    private class Row {
        private List<View> views = new ArrayList<>();
        /**
         * Width inside the horizontal padding that children and gaps may fill.
         */
        private int maxWidth;
        /**
         * Height of the tallest accepted child, used as the row height.
         */
        private int maxHeight;
        /**
         * Width used by the accepted children, gaps included.
         */
        private int prevWidth;
        /**
         * Scratch result of the latest wouldExceed call, kept even when the child is rejected.
         */
        private int runningWidth;

        public Row(int sizeWidth) {
            maxWidth = sizeWidth - getPaddingLeft() - getPaddingRight();
        }

        public boolean addChild(View childView) {
            if (wouldExceed(childView.getMeasuredWidth())) return false;

            views.add(childView);
            // runningWidth still holds the value wouldExceed computed for this child.
            prevWidth = runningWidth;
            int childHeight = childView.getMeasuredHeight();
            maxHeight = (maxHeight >= childHeight) ? maxHeight : childHeight;
            return true;
        }

        /**
         * Width the row would use with this child appended. The first child adds no gap and is
         * never rejected, even when wider than the row. For example, with an inner width of 300
         * and a gap of 30, children of 100 and 120 use 250; a further child of 60 makes 340 and is
         * rejected. prevWidth changes only when a child is accepted.
         */
        private boolean wouldExceed(int width) {
            if (views.size() == 0) {
                runningWidth = prevWidth + width;
            } else {
                runningWidth = prevWidth + horizontalSpacing + width;
            }
            return views.size() > 0 && runningWidth > maxWidth;
        }

        public void layoutRow(boolean adjust, int y) {
            if (views.size() == 0) return;

            int x = getPaddingLeft();

            int count = views.size();
            // Leftover width split evenly, e.g. 50 px over 3 children gives 16. Only its sign is
            // used below.
            int availableWidth = maxWidth - prevWidth;
            int extra = availableWidth / count;

            for (int index = 0; index < count; index++) {
                View childView = views.get(index);
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                if (adjust) {
                    // The child keeps its measured width. When there is leftover room, it is
                    // re-measured at exactly its current size.
                    childView.getLayoutParams().width = childWidth;
                    if (extra > 0) {
                        childView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
                    }
                }
                /* vertically center the child */
                int top = y + (int) ((maxHeight - childHeight) / 2.0 + 0.5);
                childView.layout(x, top, x + childWidth, top + childHeight);

                // The next child starts after this one's width plus the horizontal gap.
                x += childWidth + horizontalSpacing;
            }
        }
    }
}
