/*
 * An item decoration that draws a grey dashed horizontal line under each attached child of the
 * RecyclerView. Each line runs from a left edge to the parent's width minus its right padding. The
 * left edge is the parent's left padding, unless the first attached child is a ViewGroup with
 * exactly two children; then it is 10 px right of that second child's left. This lines the divider
 * up with the second column of the row.
 */
package com.quadalio.xiaoyustory.classify;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class DashedDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint paint = new Paint();

    public DashedDividerDecoration() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        float right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        Path path = new Path();
        // Lines of 8 px alternate with gaps of 8 px; a phase of 0 starts the pattern with a line.
        float[] intervals = new float[]{8.0f, 8.0f, 8.0f, 8.0f};

        DashPathEffect effect = new DashPathEffect(intervals, 0);
        int left = parent.getPaddingLeft();

        // start the line at the second child of the first item when it has two
        if (childCount > 0) {
            View childAt = parent.getChildAt(0);
            if (childAt instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) childAt;
                if (vg.getChildCount() == 2) {
                    View child = vg.getChildAt(1);
                    // getLeft is relative to the first child, so it is used as an x in the parent
                    // only as far as the two coordinate spaces line up.
                    left = child.getLeft() + 10;
                }
            }
        }

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line sits below the child's bottom margin rather than on its edge.
            float yPos = child.getBottom() + params.bottomMargin;
            path.moveTo(left, yPos);
            path.lineTo(right, yPos);
            paint.setPathEffect(effect);
            c.drawPath(path, paint);
        }
    }
}
