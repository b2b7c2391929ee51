/*
 * Builds a themed DatePickerDialog seeded from the caller's Calendar and sets its title. A
 * DateSetListener writes the chosen date back into that same Calendar, and a
 * DateDialogShowListener relabels the buttons when the dialog appears.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;

import com.fenvolio.im.R;

import java.util.Calendar;

final class DatePickerDialogFactory implements CommonDialogFragment.DialogFactory {

    final Calendar calendar;
    final ResultCallback<Calendar> callback;
    final String title;

    DatePickerDialogFactory(Calendar calendar, ResultCallback<Calendar> callback, String title) {
        this.calendar = calendar;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public Dialog createDialog(Context context) {
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so January is passed as 0
        // with no adjustment.
        DatePickerDialog dialog = new DatePickerDialog(context, R.style.Base_AlertDialog,
                new DateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.setOnShowListener(new DateDialogShowListener(this, dialog));
        return dialog;
    }
}
