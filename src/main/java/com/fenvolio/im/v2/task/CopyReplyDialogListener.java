/*
 * Dialog button handler for a reply's long-press menu: it closes the dialog, copies the reply's
 * text to the clipboard and shows a short confirmation toast.
 */
package com.fenvolio.im.v2.task;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class CopyReplyDialogListener implements DialogInterface.OnClickListener {
    final ReplyLongClickListener owner;
    final SecondaryReplyData reply;

    CopyReplyDialogListener(ReplyLongClickListener owner, SecondaryReplyData reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The application context is enough for the clipboard, while the toast takes the activity
        // returned by getSelf.
        StringUtils.copyToClipboard(reply.getReplyContent(), owner.activity.getApplicationContext());
        ToastUtils2.showShortToastResource(owner.activity.getSelf(), R.string.hint_copy_text);
    }
}
