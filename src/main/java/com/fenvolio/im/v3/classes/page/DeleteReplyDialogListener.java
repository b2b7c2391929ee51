/*
 * Confirm handler that deletes a reply on ClassShowFragment: it shows the loader, sends
 * ReplyLauncher.sendSecondaryReply with that reply's id and 1, and closes the dialog. The list
 * changes only later, in DeleteReplyCallback, on success.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class DeleteReplyDialogListener implements DialogInterface.OnClickListener {
    final ClassShowFragment fragment;
    final ReplyData reply;

    DeleteReplyDialogListener(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(fragment.getActivity(), reply.getReplyId(), 1, new DeleteReplyCallback(this));
        dialog.cancel();
    }
}
