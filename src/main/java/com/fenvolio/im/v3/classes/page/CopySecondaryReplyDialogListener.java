/*
 * Copy action for one secondary reply on a ClassShowFragment: it closes the dialog, puts that
 * reply's content on the clipboard and shows the copied hint. The reply object is captured when
 * the menu is built, so no list index is needed.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class CopySecondaryReplyDialogListener implements DialogInterface.OnClickListener {
    final ClassShowFragment fragment;
    final SecondaryReplyData reply;

    CopySecondaryReplyDialogListener(ClassShowFragment fragment, SecondaryReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StringUtils.copyToClipboard(reply.getReplyContent(), fragment.getActivity());
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_copy_text);
    }
}
