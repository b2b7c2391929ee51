/*
 * Handles the copy choice in the dialog built by a reply long-click: it closes the dialog, copies
 * that reply's text to the clipboard and confirms with a short toast.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class CopyReplyClickListener implements DialogInterface.OnClickListener {
    final ReplyLongClickListener owner;
    /**
     * Index into the screen adapter's reply list. It is fixed when the dialog is built, but the
     * list is read again on click.
     */
    final int position;

    CopyReplyClickListener(ReplyLongClickListener activity, int position) {
        this.owner = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        String replyContent = owner.activity.adapter.getReplies().get(this.position).getReplyContent();
        StringUtils.copyToClipboard(replyContent, owner.activity.getActivity());
        ToastUtils2.showShortToastResource(owner.activity.getActivity(), R.string.hint_copy_text);
    }
}
