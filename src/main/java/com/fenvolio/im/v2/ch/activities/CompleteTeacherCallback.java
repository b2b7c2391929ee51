/*
 * Forwards text-change notices from StringUtils to the teacher info activity so it can recompute
 * whether its Next button is enabled.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.util.StringUtils;

class CompleteTeacherCallback implements StringUtils.TextChangeCallback {
    CompleteTeacherCallback(CompleteOtherTeacherInfoActivity activity) {
        this.activity = activity;
    }

    final CompleteOtherTeacherInfoActivity activity;

    @Override
    public void notifyTextChanged() {
        activity.updateNextEnabled();
    }
}
