/*
 * Dialog item that copies the text of the reply at the stored position to the clipboard and
 * confirms with a toast.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

/*package*/ class CopyReplyClickListener implements DialogInterface.OnClickListener {

    private final ReplyLongClickListener parent;
    private final int position;

    /*package*/CopyReplyClickListener(ReplyLongClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        // position is already an index into the adapter's replies: ReplyLongClickListener
        // subtracts one before creating this listener, so no further shift is applied here.
        StringUtils.copyToClipboard(parent.fragment.adapter.getReplies().get(position)
                .getReplyContent(), parent.fragment.getActivity());
        ToastUtils2.showShortToastResource(parent.fragment.getActivity(), R.string.hint_copy_text);
    }

}
