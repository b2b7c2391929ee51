/*
 * Turns a delete choice on a secondary reply into a confirmation step. The first dialog is
 * cancelled, then a second dialog asks whether to delete. Its yes choice goes to
 * ConfirmRemoveSecondaryListener and its no choice to DismissDialogListener.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class DeleteSecondaryReplyListener implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;
    /**
     * The parent reply whose secondary list loses the entry once the server confirms removal.
     */
    final ReplyData replyData;
    final SecondaryReplyData secondaryReply;

    DeleteSecondaryReplyListener(CampusShowActivity campusShowActivity, SecondaryReplyData secondaryReplyData, ReplyData replyData) {
        this.activity = campusShowActivity;
        this.secondaryReply = secondaryReplyData;
        this.replyData = replyData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(R.string.hint_want_to_del_show).setNegativeButton(R.string.dialog_choice_y, new ConfirmRemoveSecondaryListener(this)).setPositiveButton(R.string.dialog_choice_n, new DismissDialogListener(this)).create().show();
    }
}
