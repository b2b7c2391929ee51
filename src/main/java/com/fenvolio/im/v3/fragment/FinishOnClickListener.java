/*
 * Dialog button handler that cancels the dialog, posts the "finish" string on the default
 * EventBus, then finishes the Activity hosting the owner's fragment.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import org.greenrobot.eventbus.EventBus;

// 对话框确定按钮：通知结束并关闭当前页面
class FinishOnClickListener implements DialogInterface.OnClickListener {
    final ObjectiveTaskResponseCallback owner;

    FinishOnClickListener(ObjectiveTaskResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        EventBus.getDefault().post("finish");
        owner.fragment.getActivity().finish();
    }
}
