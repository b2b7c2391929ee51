/*
 * Callback behind the Handler in XSWorkRecordActivity: each message it receives triggers a
 * first-page reload whatever its what value, and returning true marks the message as handled.
 */
package com.galnerex.task.ui.ui;

import android.os.Handler;
import android.os.Message;

/*package*/ class WorkRecordHandlerCallback implements Handler.Callback {
    /*package*/ final XSWorkRecordActivity activity;
    /*package*/ WorkRecordHandlerCallback(XSWorkRecordActivity x) {
        this.activity = x;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // This is set before the request so that showWorkList replaces the old rows instead of
        // appending to them.
        activity.reloading = true;
        activity.reloadFirstPage();
        return true;
    }
}
