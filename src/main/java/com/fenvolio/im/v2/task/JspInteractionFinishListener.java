/*
 * Click listener that closes the interaction task screen by calling finish on the task.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class JspInteractionFinishListener implements View.OnClickListener {
    final JspInteractionTask task;
    JspInteractionFinishListener(JspInteractionTask icTask) { this.task = icTask; }
    @Override
    public void onClick(View view) {
        this.task.finish();
    }
}
