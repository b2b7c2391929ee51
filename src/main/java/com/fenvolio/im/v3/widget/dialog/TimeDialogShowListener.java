/*
 * Sets the time picker's button captions to 确定 and 取消 from the show callback. That is the first
 * moment getButton returns the real buttons instead of null.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.TimePickerDialog;
import android.content.DialogInterface;

class TimeDialogShowListener implements DialogInterface.OnShowListener {
    final TimePickerDialogFactory owner;
    final TimePickerDialog dialog;

    TimeDialogShowListener(TimePickerDialogFactory owner, TimePickerDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("确定");
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("取消");
    }
}
