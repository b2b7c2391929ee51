/*
 * Click listener that closes the test screen by calling finish on the task.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class TestCloseClickListener implements View.OnClickListener {
    final JspTestTask task;

    TestCloseClickListener(JspTestTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.finish();
    }
}
