/*
 * Sets HOUR_OF_DAY and MINUTE on the factory's Calendar and returns that same instance. Date,
 * seconds and milliseconds stay as the caller left them, and with no callback the Calendar is not
 * changed.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final TimePickerDialogFactory owner;

    TimeSetListener(TimePickerDialogFactory owner){
        this.owner = owner;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (owner.callback != null) {
            owner.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            owner.calendar.set(Calendar.MINUTE, minute);
            owner.callback.onResult(owner.calendar);
        }
    }
}
