// Stands in for the rounded image view library (com.shehuan.niv), which no registry serves.
package com.shehuan.niv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quadalio.xiaoyustory.R;

/**
 * An ImageView clipped to rounded corners (app:corner_radius) or to a circle (app:is_circle).
 */
public class NiceImageView extends ImageView {
    private final Path clip = new Path();
    private final float cornerRadius;
    private final boolean circle;

    public NiceImageView(Context context) {
        this(context, null);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only corner_radius and is_circle are read in this stub; the real library also takes
        // border, per-corner radius and mask attributes, which are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView);
        cornerRadius = a.getDimension(R.styleable.NiceImageView_corner_radius, 0);
        circle = a.getBoolean(R.styleable.NiceImageView_is_circle, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        if (circle) {
            clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clip.addRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        }
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
