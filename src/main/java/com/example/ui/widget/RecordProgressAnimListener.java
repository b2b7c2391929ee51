/*
 * Drives the look of RecordProgress2 through an animator's lifecycle. At the start it shows the
 * dot row, hides the image, blocks clicks and sets defaultState to 1. On each repeat it advances
 * defaultState and rotates the three circle colours across the dots. At the end it restores the
 * image and clickability.
 */
package com.example.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RecordProgressAnimListener extends AnimatorListenerAdapter {
    final RecordProgress2 progressView;

    RecordProgressAnimListener(RecordProgress2 progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        progressView.circleLayout.setVisibility(View.GONE);
        progressView.imageView.setVisibility(View.VISIBLE);
        progressView.setClickable(true);
        // Resets the counter so the next run starts the rotation from the same phase.
        progressView.defaultState = 1;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        super.onAnimationRepeat(animation);
        // defaultState goes 1, 2, 3, 4, and so on, and its value mod 3 picks the phase, so the
        // colours repeat every three repeats.
        ++progressView.defaultState;
        int color0 = 0;
        int color1 = 0;
        int color2 = 0;
        // Example: the first repeat gives 2, so the dots read circleColor2, circleColor0,
        // circleColor1; the next gives 0 and reads 1, 2, 0; the one after gives 1 and reads 0, 1,
        // 2.
        switch (progressView.defaultState % 3) {
            case 0:
                color0 = progressView.circleColor1;
                color1 = progressView.circleColor2;
                color2 = progressView.circleColor0;
                break;
            case 1:
                color0 = progressView.circleColor0;
                color1 = progressView.circleColor1;
                color2 = progressView.circleColor2;
                break;
            case 2:
                color0 = progressView.circleColor2;
                color1 = progressView.circleColor0;
                color2 = progressView.circleColor1;
        }

        for (int i = 0; i < progressView.circleLayout.getChildCount(); ++i) {
            View view = progressView.circleLayout.getChildAt(i);
            int color = 0;
            // Only the first three children get a rotated colour; any child past index 2 is given
            // colour 0.
            switch (i) {
                case 0:
                    color = color0;
                    break;
                case 1:
                    color = color1;
                    break;
                case 2:
                    color = color2;
                    break;
            }
            progressView.setDotBackground(view, color);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        progressView.circleLayout.setVisibility(View.VISIBLE);
        progressView.imageView.setVisibility(View.GONE);
        progressView.setClickable(false);
        progressView.defaultState = 1;
    }
}
