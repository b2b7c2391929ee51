/*
 * A click handler that closes the SubjectTaskList screen by calling finish on it.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class SubjectTaskListBackListener implements View.OnClickListener {
    final SubjectTaskList list;

    SubjectTaskListBackListener(SubjectTaskList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        this.list.finish();
    }
}
