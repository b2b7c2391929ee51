/*
 * Copy action in the long-press menu of a OneShowFragment reply: it closes the dialog, copies that
 * reply's text to the clipboard and shows the copied hint.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class CopyReplyDialogListener implements DialogInterface.OnClickListener {
    final ReplyItemLongClickListener owner;
    final int position;

    CopyReplyDialogListener(ReplyItemLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // position is already a reply index, because ReplyItemLongClickListener subtracted the
        // list's first row before creating this listener.
        StringUtils.copyToClipboard(owner.fragment.adapter.getReplies().get(position).getReplyContent(),
                owner.fragment.getActivity());
        ToastUtils2.showShortToastResource(owner.fragment.getActivity(), R.string.hint_copy_text);
    }
}
