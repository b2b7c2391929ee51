/*
 * Builds a themed 24-hour TimePickerDialog seeded with the hour and minute of the caller's
 * Calendar and sets its title. TimeSetListener writes the choice back into that same Calendar, and
 * TimeDialogShowListener relabels the buttons.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.fenvolio.im.R;

import java.util.Calendar;

final class TimePickerDialogFactory implements CommonDialogFragment.DialogFactory {

    final ResultCallback<Calendar> callback;
    final Calendar calendar;
    final String title;

    TimePickerDialogFactory(ResultCallback<Calendar> callback, Calendar calendar, String title) {
        this.callback = callback;
        this.calendar = calendar;
        this.title = title;
    }

    @Override
    public Dialog createDialog(Context context) {
        // The final true selects 24-hour mode, so HOUR_OF_DAY values 0 to 23 map straight onto the
        // picker with no AM/PM step.
        TimePickerDialog dialog = new TimePickerDialog(context, R.style.Base_AlertDialog,
                new TimeSetListener(this),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);
        dialog.setTitle(title);
        dialog.setOnShowListener(new TimeDialogShowListener(this, dialog));
        return dialog;
    }
}
