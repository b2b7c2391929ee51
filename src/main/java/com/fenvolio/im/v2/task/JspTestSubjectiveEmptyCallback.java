/*
 * A TaskLauncher listener whose success and failure callbacks both do nothing, so the caller gets
 * no feedback from the result.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;

class JspTestSubjectiveEmptyCallback extends TaskLauncher.Listener {
    final JspTestSubjectiveTask task;

    JspTestSubjectiveEmptyCallback(JspTestSubjectiveTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(String message) {
    }
}
