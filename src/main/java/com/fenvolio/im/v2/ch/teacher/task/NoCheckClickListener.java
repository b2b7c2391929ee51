/*
 * Tapping the no box sets answer mode 3 through setAnswerMode, which also unchecks the self and
 * half boxes.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class NoCheckClickListener implements View.OnClickListener {

    final PushTaskActivity activity;


    NoCheckClickListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setAnswerMode(3);
    }
}
