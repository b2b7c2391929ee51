package com.example.ui.widget;

import android.animation.ValueAnimator;

/**
 * Forwards each animation frame to CircleView, which keeps the state to update.
 */
final class CircleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleView view;

    private CircleAnimatorListener(CircleView view) {
        this.view = view;
    }

    /**
     * 创建一个 CircleAnimatorListener 实例。
     */
    public static ValueAnimator.AnimatorUpdateListener create(CircleView view) {
        return new CircleAnimatorListener(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every frame sets CircleView's sweep angle and redraws it; this listener holds no state of
        // its own.
        view.sweepAngle = (Integer) animation.getAnimatedValue();
        view.postInvalidate();
    }

}
