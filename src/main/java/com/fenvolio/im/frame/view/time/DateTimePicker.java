/*
 * Splits state in three: date holds the chosen day, hour and minute hold the time, and
 * getTimeInMillis joins them. The constructor rounds the starting minute down to a multiple of
 * five and builds three weighted NumberPickers. Their change listeners are separate classes handed
 * this view, which reach the fields through package access. After each updateDateControl the day
 * wheel sits at index 3, with the seven labels relaid around date.
 */
package com.fenvolio.im.frame.view.time;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a moment to the five minutes: a wheel of days (the chosen day in the middle of a week
 * of labels), a wheel of hours and a wheel of minutes in steps of five.
 */
public class DateTimePicker extends LinearLayout {

    /** The day picker shows this many days, the chosen one in the middle. */
    private static final int DAYS_SHOWN = 7;

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, long timeInMillis);
    }

    /**
     * Only its day counts: getTimeInMillis replaces its hour, minute, second and millisecond.
     */
    final Calendar date = Calendar.getInstance();
    int hour;
    int minute;
    final NumberPicker dayPicker;
    final NumberPicker hourPicker;
    final NumberPicker minutePicker;
    private final String[] dayLabels = new String[DAYS_SHOWN];
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context, long timeInMillis) {
        super(context);
        setOrientation(HORIZONTAL);
        date.setTimeInMillis(timeInMillis);
        hour = date.get(Calendar.HOUR_OF_DAY);
        // Integer division rounds down to a step of five: 12:47 becomes 12:45, shown at minute
        // index 9.
        minute = date.get(Calendar.MINUTE) / 5 * 5;

        // Indexes 0 to 6 stand for the seven labelled days; weight 2 makes this wheel twice as
        // wide as each of the others.
        dayPicker = addPicker(context, 0, DAYS_SHOWN - 1, 2);
        dayPicker.setOnValueChangedListener(new DayChangeListener(this));
        hourPicker = addPicker(context, 0, 23, 1);
        hourPicker.setValue(hour);
        hourPicker.setOnValueChangedListener(new HourChangeListener(this));
        minutePicker = addPicker(context, 0, 11, 1);
        String[] minutes = new String[12];
        for (int i = 0; i < minutes.length; i++) {
            // Produces the labels 00, 05 ... 55, so index i stands for minute i * 5.
            minutes[i] = String.format(Locale.getDefault(), "%02d", i * 5);
        }
        minutePicker.setDisplayedValues(minutes);
        minutePicker.setValue(minute / 5);
        minutePicker.setOnValueChangedListener(new MinuteChangeListener(this));
        updateDateControl();
    }

    private NumberPicker addPicker(Context context, int min, int max, float weight) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // A zero width with a weight shares the row 2:1:1 among the three wheels.
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Labels the day wheel with the week around the chosen day and centres it on that day.
     */
    void updateDateControl() {
        Calendar day = (Calendar) date.clone();
        // -DAYS_SHOWN / 2 is -3 in integer division, so for day D the labels run from D - 3 to D +
        // 3 and index 3 is D.
        day.add(Calendar.DAY_OF_MONTH, -DAYS_SHOWN / 2);
        SimpleDateFormat format = new SimpleDateFormat("MM.dd EEEE", Locale.getDefault());
        for (int i = 0; i < DAYS_SHOWN; i++) {
            dayLabels[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        dayPicker.setDisplayedValues(dayLabels);
        dayPicker.setValue(DAYS_SHOWN / 2);
        dayPicker.invalidate();
    }

    void onDateTimeChanged() {
        if (listener != null) {
            listener.onDateTimeChanged(this, getTimeInMillis());
        }
    }

    /**
     * @return the chosen moment, at the start of its minute
     */
    public long getTimeInMillis() {
        // Works on a copy so date keeps its own fields; seconds and milliseconds are zeroed so the
        // same choice always gives the same value.
        Calendar chosen = (Calendar) date.clone();
        chosen.set(Calendar.HOUR_OF_DAY, hour);
        chosen.set(Calendar.MINUTE, minute);
        chosen.set(Calendar.SECOND, 0);
        chosen.set(Calendar.MILLISECOND, 0);
        return chosen.getTimeInMillis();
    }
}
