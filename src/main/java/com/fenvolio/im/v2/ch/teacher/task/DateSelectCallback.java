/*
 * Handles the start-time picker for the time slot at index. A past time is raised to now, the
 * start is set, and the end is reset to exactly one day later.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.app.Dialog;

import com.fenvolio.im.frame.dialog.DateTimeDialog;

class DateSelectCallback implements DateTimeDialog.OnDateSetListener{

    final PushTaskActivity activity;
    final int index;

    DateSelectCallback(PushTaskActivity activity, int index){

        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDateSet(Dialog dialog, long millseconds) {

        if(millseconds < System.currentTimeMillis()){

            millseconds = System.currentTimeMillis();
        }
        activity.timeItems.get(index).setStartTime(millseconds);
        // 结束时间默认为开始时间后一天
        activity.timeItems.get(index).setEndTime(activity.timeItems.get(index).getStartTime() + (long)24 * 60 * 60 * 1000);
        activity.timeAdapter.notifyDataSetChanged();
    }
}
