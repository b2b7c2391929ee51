package com.fenvolio.im.frame.view.time;

import android.widget.NumberPicker;

import java.util.Calendar;

// Sets the day of the picker
class DayChangeListener implements NumberPicker.OnValueChangeListener {
    final DateTimePicker picker;
    DayChangeListener(DateTimePicker p) { this.picker = p; }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Set the date data
        this.picker.date.add(Calendar.DAY_OF_MONTH,newVal-oldVal);

        // Update the picker
        this.picker.updateDateControl();
        // updateDateControl runs first so the controls show the new date before listeners hear of
        // it.
        this.picker.onDateTimeChanged();
    }
}
