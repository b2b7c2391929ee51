/*
 * Toggles the presenter between playing and paused on each debounced tap, then updates the
 * activity's icon to the new state.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.ui.answer.RolePlayPresenter;

class NextQuestionClickListener implements View.OnClickListener {
    final RolePlayActivity activity;

    NextQuestionClickListener(RolePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        activity.mCoreHandler.togglePlayPause();
        // The state is read after the toggle, so a paused presenter shows the play icon and a
        // playing one shows the stop icon.
        if (activity.mCoreHandler.isPaused()) {
            activity.showPlayIcon();
        } else {
            activity.showStopIcon();
        }
    }
}
