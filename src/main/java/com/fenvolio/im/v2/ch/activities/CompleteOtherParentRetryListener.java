/*
 * Second text-change callback with the same effect: every change it reports makes the activity
 * recheck its next button state.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.util.StringUtils;

class CompleteOtherParentRetryListener
    implements StringUtils.TextChangeCallback {
    final CompleteOtherParentInfoActivity activity;

    CompleteOtherParentRetryListener(CompleteOtherParentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyTextChanged() {
        activity.updateNextEnabled();
    }
}
