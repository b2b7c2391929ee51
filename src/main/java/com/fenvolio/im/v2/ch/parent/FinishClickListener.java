/*
 * Click listener that closes the given unfinished-task screen by calling its finish method.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final ChildUnfinTaskList taskList;

    FinishClickListener(ChildUnfinTaskList taskList) {
        this.taskList = taskList;
    }

    @Override
    public void onClick(View v) {
        taskList.finish();
    }
}
