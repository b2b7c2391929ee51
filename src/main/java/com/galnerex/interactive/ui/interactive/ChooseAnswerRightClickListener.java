/*
 * Submits the answers through the activity's mCoreHandler when the toolbar's right button is
 * pressed.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;
import com.ixnevel.corelib.utils.XSScreenUtils;

/**
 * Toolbar right button; submits with false, which always ends on the answer menu.
 */
class ChooseAnswerRightClickListener implements SToolBar.OnRightClickListener {

    final ChooseAnswerActivity activity;

    ChooseAnswerRightClickListener(ChooseAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click that XSScreenUtils.isFastClick reports as too quick is dropped, so a double tap
        // submits only once.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        activity.mCoreHandler.submit(false);
    }
}
