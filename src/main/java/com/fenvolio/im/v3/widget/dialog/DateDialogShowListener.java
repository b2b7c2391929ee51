/*
 * Relabels the date picker's positive and negative buttons once the dialog is shown. The buttons
 * exist only after show, which is why this runs from an OnShowListener and not while the dialog is
 * being built.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

class DateDialogShowListener implements DialogInterface.OnShowListener {
    final DatePickerDialogFactory owner;
    final DatePickerDialog dialog;

    DateDialogShowListener(DatePickerDialogFactory owner, DatePickerDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setText("确定");
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText("取消");
    }
}
