/*
 * Sets the end time of one time entry from the date-time dialog. Past times are raised to now, and
 * an end earlier than the entry's start is refused.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.app.Dialog;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.DateTimeDialog;
import com.fenvolio.im.frame.util.ToastUtils2;

class DueTimeSetListener implements DateTimeDialog.OnDateSetListener {
    final CreateTaskNormalActivity activity;
    /**
     * The index of the timeItems entry this dialog edits; it is fixed when the listener is built.
     */
    final int index;

    DueTimeSetListener(CreateTaskNormalActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onDateSet(Dialog dialog, long time) {
        if (time < System.currentTimeMillis()) time = System.currentTimeMillis();

        // An end equal to the start is accepted. An earlier end only shows the wrong-time toast
        // and leaves the entry and the list unchanged.
        if (this.activity.timeItems.get(this.index).getStartTime() > time) {
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.error_time_is_wrong);
        } else {
            this.activity.timeItems.get(this.index)
                    .setEndTime(time);
            this.activity.timeAdapter.notifyDataSetChanged();
        }
    }
}
