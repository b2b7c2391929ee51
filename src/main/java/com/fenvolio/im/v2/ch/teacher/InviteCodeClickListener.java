/*
 * Shows the class invitation code of ClassInfoActivity in a dialog whose single button dismisses
 * it.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.frame.dialog.CommonDialog;

class InviteCodeClickListener implements View.OnClickListener {

    final ClassInfoActivity activity;

    InviteCodeClickListener(ClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until invitationCode is set, so the dialog never shows a null code.
        if (activity.invitationCode == null)
            return;

        CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage("班级邀请码" + "\n" + activity.invitationCode)
                .setPositiveButton("确定", new InviteCodeDialogCancelListener(this)).create();
        dialog.show();
    }
}
