/*
 * Spins an image view one full turn every 60 seconds, repeating without end, by animating its
 * rotation property. The animator is built in the constructor. startOrResume either starts it or
 * resumes it from a pause, and pauseRotation halts it at the current angle.
 */
package com.quadalio.xiaoyustory.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import com.shehuan.niv.NiceImageView;

public class RotateView extends NiceImageView {
    private static int ROTATION_DURATION_MS = 60000;
    private static float FULL_TURN_DEGREES = 360;
    private static final String ROTATION_PROPERTY = "rotation";
    private ObjectAnimator animator;

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimator();
    }

    private void setupAnimator(){
        // The rotation property drives setRotation from 0 to 360 degrees around the view's pivot,
        // which is its center by default.
        animator = ObjectAnimator.ofFloat(this,ROTATION_PROPERTY,0,FULL_TURN_DEGREES);
        animator.setDuration(ROTATION_DURATION_MS);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
    }

    public void startOrResume(){
        // isStarted stays true while the animator is paused, so a paused spin resumes instead of
        // restarting from 0 degrees.
        if(!animator.isStarted()){
            animator.start();
        }else{
            resumeRotation();
        }
    }

    public void pauseRotation(){
        animator.pause();
    }

    public void resumeRotation(){
        animator.resume();
    }
}
