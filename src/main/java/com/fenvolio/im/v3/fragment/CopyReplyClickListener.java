/*
 * Dialog option that copies a secondary reply's text to the clipboard. It reaches the fragment
 * through the owning NoticeItemClickListener, cancels the dialog before copying, and then shows a
 * copy confirmation toast against that fragment's activity.
 */
package com.fenvolio.im.v3.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class CopyReplyClickListener implements DialogInterface.OnClickListener {
    final NoticeItemClickListener owner;
    final SecondaryReplyData data;

    CopyReplyClickListener(NoticeItemClickListener owner, SecondaryReplyData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StringUtils.copyToClipboard(data.getReplyContent(), owner.fragment.getContext());
        ToastUtils2.showShortToastResource(owner.fragment.getActivity(), R.string.hint_copy_text);
    }
}
