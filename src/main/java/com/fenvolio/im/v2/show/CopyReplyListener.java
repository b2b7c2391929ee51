/*
 * Copies the text of one top-level reply to the clipboard and confirms with a toast, for the copy
 * choice in ItemLongClickListener's dialog.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class CopyReplyListener implements DialogInterface.OnClickListener {
    /**
     * Index into the adapter's replies list, already shifted down by one from the list view
     * position.
     */
    final int position;
    final ItemLongClickListener self;

    CopyReplyListener(ItemLongClickListener itemLongClickListener, int i) {
        this.self = itemLongClickListener;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // The reply is looked up at click time, not when the dialog was built.
        StringUtils.copyToClipboard(this.self.fragment.replyAdapter.getReplies().get(this.position).getReplyContent(), this.self.fragment.getActivity());
        ToastUtils2.showShortToastResource(this.self.fragment.getActivity(), R.string.hint_copy_text);
    }
}
