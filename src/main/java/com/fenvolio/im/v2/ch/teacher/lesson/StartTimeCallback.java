/*
 * Stores the start time picked for one slot of the lesson-creation screen, then redraws the slot
 * list. A pick in the past is first raised to now.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.app.Dialog;

import com.fenvolio.im.frame.dialog.DateTimeDialog;

import java.util.Date;

class StartTimeCallback implements DateTimeDialog.OnDateSetListener{
    final LessonCreateActivity activity;
    final int index;

    StartTimeCallback(LessonCreateActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDateSet(Dialog dialog, long date) {
        if (date < System.currentTimeMillis()) {
            date = System.currentTimeMillis();
        }
        activity.timeItems.get(index).setStartTime(date);
        // an end time before the start moves to the following midnight
        if (activity.timeItems.get(index).getStartTime() > activity.timeItems.get(index).getEndTime()) {
            Date date1 = new Date(activity.timeItems.get(index).getStartTime());
            // Date is lenient, so hour 24 rolls over to 00 of the next day, while seconds and
            // milliseconds stay as in the start. For example, a start at 15:30:20 gives an end at
            // 00:00:20 the next day.
            date1.setHours(24);
            date1.setMinutes(0);
            activity.timeItems.get(index).setEndTime(date1.getTime());
        }
        activity.timeAdapter.notifyDataSetChanged();
    }
}
