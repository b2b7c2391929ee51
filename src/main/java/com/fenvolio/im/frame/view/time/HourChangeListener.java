package com.fenvolio.im.frame.view.time;

import android.widget.NumberPicker;

// Sets the hour of the picker
class HourChangeListener implements NumberPicker.OnValueChangeListener {
    final DateTimePicker picker;
    HourChangeListener(DateTimePicker p) { this.picker = p; }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Set the date data
        this.picker.hour = this.picker.hourPicker.getValue();

        this.picker.onDateTimeChanged();
    }
}
