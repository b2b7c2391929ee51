/*
 * Closes the answer sheet once the finish dialog is confirmed: two refresh events go out on the
 * default EventBus, the fragment's task id is recorded as pending in text form, then the dialog is
 * cancelled and the hosting activity finishes.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.content.DialogInterface;

import com.fenvolio.im.device.TaskLauncher2;

import org.greenrobot.eventbus.EventBus;

class FinishDialogClickListener implements DialogInterface.OnClickListener {
    final DatikaBaseFragment fragment;

    FinishDialogClickListener(DatikaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post("refresh");
        EventBus.getDefault().post("topic_refresh");
        TaskLauncher2.setPendingId(fragment.getTaskId() + "");
        dialog.cancel();
        fragment.getActivity().finish();
    }
}
