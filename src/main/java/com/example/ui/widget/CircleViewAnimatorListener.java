/*
 * Tracks whether the current animator run was cancelled, so that only runs ending normally call
 * the CircleView's animationListener.onStart.
 */
package com.example.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Tells CircleView's AnimationListener, through onStart, that a run's time is up; a run that
 * reset() cancels ends without it. onDraw then reports onEnd when the sweep passes 360 degrees.
 */
class CircleViewAnimatorListener extends AnimatorListenerAdapter {
    private final CircleView view;
    private boolean cancelled;

    CircleViewAnimatorListener(CircleView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The flag is reset on every start, so a cancel in an earlier run cannot suppress this
        // run's report. Android calls onAnimationEnd after onAnimationCancel too, so this flag is
        // what tells the two cases apart.
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!cancelled && view.animationListener != null) {
            view.animationListener.onStart();
        }
    }
}
