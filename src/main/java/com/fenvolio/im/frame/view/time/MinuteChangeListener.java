package com.fenvolio.im.frame.view.time;

import android.widget.NumberPicker;

// Sets the minutes of the picker
class MinuteChangeListener implements NumberPicker.OnValueChangeListener {
    final DateTimePicker picker;
    MinuteChangeListener(final DateTimePicker p) { this.picker = p; }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Set the date data
        this.picker.minute = this.picker.minutePicker.getValue()*5;

        this.picker.onDateTimeChanged();
    }
}
