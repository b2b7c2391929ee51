/*
 * Forwards a click on the reminder's positive button to the builder's positiveListener with
 * BUTTON_POSITIVE. It does not dismiss the non-cancelable dialog, so that handler has to.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class TaskRemindPositiveListener implements View.OnClickListener {

    final TaskRemindDialog.Builder builder;
    final TaskRemindDialog dialog;

    TaskRemindPositiveListener(TaskRemindDialog.Builder builder, TaskRemindDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.positiveListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
    }
}
