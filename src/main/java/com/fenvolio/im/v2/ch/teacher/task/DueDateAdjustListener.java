/*
 * Applies a start time picked in the date-time dialog to one entry of the activity's time list. It
 * resets that entry's end to exactly one day later and redraws the time list.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.app.Dialog;

import com.fenvolio.im.frame.dialog.DateTimeDialog;

import java.util.Date;

class DueDateAdjustListener implements DateTimeDialog.OnDateSetListener {
    final CreateTaskNormalActivity activity;
    final int index;

    DueDateAdjustListener(CreateTaskNormalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDateSet(Dialog dialog, long time) {
        // A past time is raised to the current moment.
        if (time < System.currentTimeMillis()) time = System.currentTimeMillis();
        this.activity.timeItems.get(this.index).setStartTime(time);
        // 24*60*60*1000 is 86,400,000 ms, so a start at T gives an end at T + 86,400,000. This
        // overwrites any end chosen earlier.
        Date date = new Date(this.activity.timeItems.get(this.index)
                .getStartTime() + 24 * 60 * 60 * 1000);
        this.activity.timeItems.get(this.index).setEndTime(date.getTime());
        this.activity.timeAdapter.notifyDataSetChanged();
    }
}
