/*
 * Text-change callback that asks the activity to re-evaluate whether its next button should be
 * enabled after any watched field changes.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.util.StringUtils;

class CompleteOtherParentRefreshListener implements StringUtils.TextChangeCallback {
    final CompleteOtherParentInfoActivity activity;

    CompleteOtherParentRefreshListener(CompleteOtherParentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyTextChanged() {
        activity.updateNextEnabled();
    }
}
