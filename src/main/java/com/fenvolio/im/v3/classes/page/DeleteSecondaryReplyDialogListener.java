/*
 * First step of deleting a secondary reply on the class show page. It closes the dialog that was
 * clicked and opens a confirm dialog showing the delete hint.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class DeleteSecondaryReplyDialogListener implements DialogInterface.OnClickListener {
    final ClassShowFragment fragment;
    final SecondaryReplyData secondaryReply;
    final ReplyData reply;
    DeleteSecondaryReplyDialogListener(ClassShowFragment fragment, SecondaryReplyData secondaryReply, ReplyData reply) {
        this.fragment = fragment;
        this.secondaryReply = secondaryReply;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The clicked dialog is cancelled before the new one is built, so only the confirm dialog
        // stays on screen.
        dialog.cancel();

        new CommonDialog.DialogBuilder(fragment.getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setNegativeButton(R.string.dialog_choice_y,
                        new ConfirmDeleteSecondaryReplyListener(this))
                .setPositiveButton(R.string.dialog_choice_n,
                        new CloseDialogListener(this))
                .create().show();
    }
}
