/*
 * Draws BAR_COUNT bars whose heights come from the scales array. play starts a repeating animator
 * whose frames recompute scales and call invalidate, which leads to onDraw. pause cancels the
 * animator and leaves scales as they were, so the bars freeze.
 */
package com.quadalio.xiaoyustory.widget.music;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Music bar: a row of vertical bars that rise and fall while playing and hold still when paused.
 */
public class SLoadingIndicatorView extends View {
    private static final int BAR_COUNT = 4;
    private static final long CYCLE_MS = 600;
    /**
     * Lowest bar height as a fraction of the view height; the constructor starts every bar here.
     */
    private static final float MIN_SCALE = 0.3f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] scales = new float[BAR_COUNT];
    private ValueAnimator animator;

    public SLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < BAR_COUNT; i++) {
            scales[i] = MIN_SCALE;
        }
    }

    /**
     * Starts the bars moving; does nothing while they already move.
     */
    public void play() {
        if (animator != null) {
            return;
        }
        // One pass of fraction from 0 to 1 is one full wave, since |sin| repeats every π.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(CYCLE_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(this::onFrame);
        animator.start();
    }

    /**
     * Stops the bars where they are.
     */
    public void pause() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field lets the next play build a fresh animator.
            animator = null;
        }
    }

    private void onFrame(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        // Each bar runs the same wave, shifted by its position in the row.
        for (int i = 0; i < BAR_COUNT; i++) {
            // Each bar is offset by a quarter cycle: at fraction 0, bar 1 has phase π/4, giving a
            // scale of 0.3 + 0.7 × 0.707 ≈ 0.79.
            double phase = Math.PI * (fraction + (float) i / BAR_COUNT);
            scales[i] = MIN_SCALE + (1 - MIN_SCALE) * (float) Math.abs(Math.sin(phase));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bars and gaps share one width across 2·4 − 1 = 7 slots, so a 70-pixel view gives
        // 10-pixel bars at 0, 20, 40 and 60.
        float barWidth = getWidth() / (BAR_COUNT * 2f - 1);
        int height = getHeight();
        for (int i = 0; i < BAR_COUNT; i++) {
            float left = i * 2 * barWidth;
            // Bars grow up from the bottom: a scale of 0.3 on a 100-pixel view puts the top at 70.
            canvas.drawRect(left, height * (1 - scales[i]), left + barWidth, height, paint);
        }
    }
}
