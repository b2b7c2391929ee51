/*
 * Dialog button handler that cancels the dialog, posts "finish" on the default EventBus, then
 * finishes the Activity of owner.fragment, which must still be attached.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

class FinishDialogListener implements DialogInterface.OnClickListener {
    private final ObjectiveTaskCallback owner;

    FinishDialogListener(ObjectiveTaskCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EventBus.getDefault().post("finish");
        owner.fragment.getActivity().finish();
    }
}
