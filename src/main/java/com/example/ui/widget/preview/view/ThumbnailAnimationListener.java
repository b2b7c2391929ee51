package com.example.ui.widget.preview.view;

import android.view.View;
import android.view.animation.Animation;

class ThumbnailAnimationListener implements Animation.AnimationListener {
    final BigImageView view;

    ThumbnailAnimationListener(BigImageView view) {
        this.view = view;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * Hides both overlays (GONE) once the fade ends. Clearing is posted rather
     * than done inline so the views are not removed while the animation callback is still running.
     */
    public void onAnimationEnd(Animation animation) {
        if (this.view.mThumbnailView != null) {
            this.view.mThumbnailView.setVisibility(View.GONE);
        }
        if (this.view.mProgressIndicatorView != null) {
            this.view.mProgressIndicatorView.setVisibility(View.GONE);
        }
        // Posts only when at least one overlay existed, so nothing is queued after they have been
        // cleared.
        if (this.view.mThumbnailView != null || this.view.mProgressIndicatorView != null) {
            this.view.post(new Runnable() {
                public void run() {
                    ThumbnailAnimationListener.this.view.clearThumbnailAndProgressIndicator();
                }
            });
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
