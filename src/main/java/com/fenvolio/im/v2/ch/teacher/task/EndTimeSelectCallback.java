/*
 * Handles the end-time picker for the time slot at index. A past choice is raised to now, and an
 * end before the slot's start is rejected with a toast, leaving the old end unchanged.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.app.Dialog;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.DateTimeDialog;
import com.fenvolio.im.frame.util.ToastUtils2;

class EndTimeSelectCallback implements DateTimeDialog.OnDateSetListener{

    final PushTaskActivity activity;
    final int index;

    EndTimeSelectCallback(PushTaskActivity activity, int index){

        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDateSet(Dialog dialog, long millseconds) {

        if(millseconds < System.currentTimeMillis()){

            millseconds = System.currentTimeMillis();
        }

        // Example: with a start at 10:00 today, a pick of 09:00 fails this check. An end equal to
        // the start is accepted because the comparison is strict.
        if (activity.timeItems.get(index).getStartTime() > millseconds) {
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.error_time_is_wrong);
            return;
        }

        activity.timeItems.get(index).setEndTime(millseconds);
        activity.timeAdapter.notifyDataSetChanged();
    }
}
