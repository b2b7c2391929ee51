/*
 * Forwards a click on the reminder's negative button to the builder's negativeListener with
 * BUTTON_NEGATIVE. It does not dismiss the non-cancelable dialog, so that handler has to.
 */
package com.fenvolio.im.frame.dialog;

import android.content.DialogInterface;
import android.view.View;

class TaskRemindNegativeListener implements View.OnClickListener {

    final TaskRemindDialog.Builder builder;
    final TaskRemindDialog dialog;

    TaskRemindNegativeListener(TaskRemindDialog.Builder builder, TaskRemindDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        builder.negativeListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
    }
}
