/*
 * Click handler for the mini player's back button. It forwards the tap to the view's
 * VideoBackListener and does nothing when none has been set.
 */
package com.ixnevel.dubbing.widget;

import android.view.View;

final class MiniVideoBackClickListener implements View.OnClickListener {
    private final MiniVideoView view;

    private MiniVideoBackClickListener(MiniVideoView view) {
        this.view = view;
    }

    public static View.OnClickListener create(MiniVideoView view) {
        return new MiniVideoBackClickListener(view);
    }

    @Override
    public void onClick(View v) {
        if (view.videoBackListener != null) {
            view.videoBackListener.onVideoBack();
        }
    }
}
