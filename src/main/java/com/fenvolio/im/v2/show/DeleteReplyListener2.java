/*
 * On click, closes the current dialog and opens a CommonDialog asking for confirmation, with
 * DeleteConfirmListener on its negative button and ReplyCancelListener on its positive button.
 * Both get this listener, so they reach the fragment and the secondary reply through its fields.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class DeleteReplyListener2 implements DialogInterface.OnClickListener {
    final CampusShowPagerFragment fragment;
    final SecondaryReplyData secondaryReply;
    final ReplyData reply;

    DeleteReplyListener2(CampusShowPagerFragment fragment, SecondaryReplyData secondaryReply, ReplyData reply) {
        this.fragment = fragment;
        this.secondaryReply = secondaryReply;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The first dialog is cancelled before the second is built, so only one is on screen.
        dialog.cancel();
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this.fragment.getActivity());
        builder.setMessage(R.string.hint_want_to_del_show);
        builder.setNegativeButton(R.string.dialog_choice_y, new DeleteConfirmListener(this));
        builder.setPositiveButton(R.string.dialog_choice_n, new ReplyCancelListener(this));
        builder.create().show();
    }
}
