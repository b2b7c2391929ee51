/*
 * Tapping the self box sets answer mode 1 through setAnswerMode, which also makes the score field
 * focusable again.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class SelfCheckClickListener implements View.OnClickListener {

    final PushTaskActivity activity;


    SelfCheckClickListener(PushTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setAnswerMode(1);
    }
}
