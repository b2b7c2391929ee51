/*
 * Positive button of the dialog shown by TaskStatusCallback. It cancels the dialog, posts the
 * "refresh" and "topic_refresh" events on the default EventBus, and then finishes the fragment's
 * activity.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

class RefreshDialogClickListener implements DialogInterface.OnClickListener {
    final TaskStatusCallback owner;

    RefreshDialogClickListener(TaskStatusCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EventBus.getDefault().post("refresh");
        EventBus.getDefault().post("topic_refresh");
        owner.fragment.getActivity().finish();
    }
}
