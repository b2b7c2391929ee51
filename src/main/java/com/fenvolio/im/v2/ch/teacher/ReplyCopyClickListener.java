/*
 * Copy option of the reply action dialog: it closes the dialog, puts the reply's text on the
 * clipboard and confirms with a short toast.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyCopyClickListener implements DialogInterface.OnClickListener {
    final ReplyItemClickListener holder;
    final SecondaryReplyData reply;

    ReplyCopyClickListener(ReplyItemClickListener replyItemClickListener, SecondaryReplyData secondaryReplyData) {
        this.holder = replyItemClickListener;
        this.reply = secondaryReplyData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The clipboard call gets the application context, while the toast uses the activity
        // itself.
        StringUtils.copyToClipboard(this.reply.getReplyContent(), this.holder.activity.getApplicationContext());
        ToastUtils2.showShortToastResource(this.holder.activity.getSelf(), R.string.hint_copy_text);
    }
}
