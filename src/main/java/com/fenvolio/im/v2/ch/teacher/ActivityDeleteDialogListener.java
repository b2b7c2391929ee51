/*
 * Confirms the deletion of one activity from the list. After cancelling the dialog it shows a
 * loading overlay and sends a reply request for the item at the stored position, and
 * ActivityDeleteCallback receives the result.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ActivityDeleteDialogListener implements DialogInterface.OnClickListener {

    final ActivitiesActivity activity;
    /**
     * Index into the adapter's list, captured when the dialog was built. If the list shrinks below
     * this index before the click, get throws.
     */
    final int position;

    ActivityDeleteDialogListener(ActivitiesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        ReplyHelper.sendReply(activity.getActivity(),
                activity.adapter.getActivities().get(position).getActivityId(), 1, new ActivityDeleteCallback(
                        ActivityDeleteDialogListener.this));
    }
}
