/*
 * Calls mCoreHandler.submit(true) on the hosting ChooseAnswerActivity when the bottom button is
 * clicked.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.ixnevel.corelib.utils.XSScreenUtils;

/**
 * Bottom button; submits with true, so the presenter moves to the next question while there is one.
 */
class ChooseAnswerSubmitListener implements View.OnClickListener {

    final ChooseAnswerActivity activity;

    ChooseAnswerSubmitListener(ChooseAnswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click that isFastClick flags as too close to the one before is ignored, so no second
        // submit is sent.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        activity.mCoreHandler.submit(true);
    }
}
