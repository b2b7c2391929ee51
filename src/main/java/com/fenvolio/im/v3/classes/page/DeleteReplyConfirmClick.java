/*
 * Opens a second yes/no dialog once the first menu has closed. The yes and no listeners are both
 * built with this object, so they reach the fragment, the secondary reply and its parent reply
 * through its three fields.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * The delete option on the user's own secondary reply of the person page: closes the menu and
 * asks before deleting.
 */
class DeleteReplyConfirmClick implements DialogInterface.OnClickListener {
    final PersonShowFragment fragment;
    /**
     * The reply to delete and the show it belongs to are not read here; they are kept for the
     * listeners built with this object.
     */
    final SecondaryReplyData secondaryData;
    final ReplyData replyData;

    DeleteReplyConfirmClick(PersonShowFragment fragment, SecondaryReplyData secondaryData, ReplyData replyData) {
        this.fragment = fragment;
        this.secondaryData = secondaryData;
        this.replyData = replyData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        new CommonDialog.DialogBuilder(fragment.getActivity())
                .setMessage(R.string.hint_want_to_del_show)
                .setPositiveButton(R.string.dialog_choice_y, new ConfirmDeletePersonReplyDialogListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new ReplyDialogCancelListener(this))
                .create().show();
    }
}
