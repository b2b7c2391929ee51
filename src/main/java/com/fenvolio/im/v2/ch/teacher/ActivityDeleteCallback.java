/*
 * Reply handler for deleting an activity, built by ActivityDeleteDialogListener, whose activity
 * and position fields it reads. Both outcomes stop the loading overlay, but only success touches
 * the list.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Removes the activity from the list once the delete request succeeds.
 */
class ActivityDeleteCallback extends ReplyHelper.ReplyCallback {

    final ActivityDeleteDialogListener holder;

    ActivityDeleteCallback(ActivityDeleteDialogListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(SecondaryReplyData response) {
        LoadingProgressHelper.stopLoadingActivity(holder.activity.getActivity());
        // Removes by the position captured when the dialog opened, so the list must not change in
        // between.
        holder.activity.adapter.getActivities().remove(holder.position);
        // The adapter is told after the removal so the list redraws without the deleted row.
        holder.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        // A failure leaves the list unchanged, and no message is shown here.
        LoadingProgressHelper.stopLoadingActivity(holder.activity.getActivity());
    }
}
