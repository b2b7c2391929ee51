/*
 * Each text-change notice from StringUtils makes the teacher info activity re-evaluate whether its
 * Next button is enabled, as the other callback does.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.frame.util.StringUtils;

class CompleteTeacherCallbackAlt implements StringUtils.TextChangeCallback {
    CompleteTeacherCallbackAlt(CompleteOtherTeacherInfoActivity activity) {
        this.activity = activity;
    }

    final CompleteOtherTeacherInfoActivity activity;

    @Override
    public void notifyTextChanged() {
        activity.updateNextEnabled();
    }
}
