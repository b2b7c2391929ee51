/*
 * TaskLauncher listener for NormalTask whose success and failure callbacks both do nothing, so the
 * result is ignored.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;

class EmptyReplyCallback extends TaskLauncher.Listener{
    final NormalTask task;

    EmptyReplyCallback(NormalTask task){
        this.task = task;
    }
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure(String errorMsg) {

    }
}
