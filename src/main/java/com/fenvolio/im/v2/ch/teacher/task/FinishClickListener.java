/*
 * Closes the push-task screen without submitting; the activity is simply finished.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

class FinishClickListener implements View.OnClickListener{

    final PushTaskActivity activity;

    FinishClickListener(PushTaskActivity activity){

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
