/*
 * Click listener that closes the screen by calling finish on the task, whatever state the view is
 * in.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class NormalTaskCloseClickListener implements View.OnClickListener {
    final NormalTask task;

    NormalTaskCloseClickListener(NormalTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.finish();
    }
}
