/*
 * Tapping the half box sets answer mode 2 through setAnswerMode, which also unchecks the other two
 * boxes.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class HalfCheckClickListener implements View.OnClickListener {

    final PushTaskActivity activity;


    HalfCheckClickListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setAnswerMode(2);
    }
}
