/*
 * First step of deleting a secondary reply: clicking this item closes the current dialog and opens
 * a yes/no confirmation. The fields are package-visible so that ConfirmDeleteSecondaryListener and
 * RemoveSecondaryCallback can reach them. reply is the parent whose secondary list loses the entry
 * on success.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/*package*/ class DeleteSecondaryDialogListener implements DialogInterface.OnClickListener {

    /*package*/final OneShowFragment fragment;
    /*package*/final SecondaryReplyData secondaryReply;
    /*package*/final ReplyData reply;

    /*package*/DeleteSecondaryDialogListener(OneShowFragment fragment,
                                             SecondaryReplyData secondaryReply, ReplyData reply) {
        this.fragment = fragment;
        this.secondaryReply = secondaryReply;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice dialog is cancelled before the confirmation is built, so the two dialogs are
        // not on screen together.
        dialog.cancel();
        new CommonDialog.DialogBuilder(fragment.getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setPositiveButton(R.string.dialog_choice_y, new ConfirmDeleteSecondaryListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new CancelDialogClickListener(this))
                .create().show();
    }

}
