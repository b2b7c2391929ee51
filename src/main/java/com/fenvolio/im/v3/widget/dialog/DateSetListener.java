/*
 * Writes the picked year, month and day into the factory's Calendar and leaves its time fields as
 * they were. It then passes that same instance to the callback.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DatePickerDialogFactory owner;

    DateSetListener(DatePickerDialogFactory owner){
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        owner.calendar.set(year, month, dayOfMonth);
        owner.callback.onResult(owner.calendar);
    }
}
