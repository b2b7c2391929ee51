/*
 * Stores the end time picked for one slot of the lesson-creation screen, then redraws the slot
 * list. A pick in the past is first raised to now.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import android.app.Dialog;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.DateTimeDialog;
import com.fenvolio.im.frame.util.ToastUtils2;

class EndTimeCallback implements DateTimeDialog.OnDateSetListener{
    final LessonCreateActivity activity;
    final int index;

    EndTimeCallback(LessonCreateActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDateSet(Dialog dialog, long date) {
        if (date < System.currentTimeMillis()) {
            date = System.currentTimeMillis();
        }
        // An end before the slot's start is refused with a toast, and the slot keeps its old end
        // time.
        if (activity.timeItems.get(index).getStartTime() > date) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_time_is_wrong);
        } else {
            activity.timeItems.get(index).setEndTime(date);
            activity.timeAdapter.notifyDataSetChanged();
        }
    }
}
