package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Reloads the data, then the page.
 */
class JspInteractionRefreshListener implements View.OnClickListener {
    final JspInteractionTask task;
    JspInteractionRefreshListener(JspInteractionTask icTask) { this.task = icTask; }
    @Override
    public void onClick(View view) {
        this.task.reloadData();
        this.task.refreshPage();
    }
}
