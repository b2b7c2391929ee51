/*
 * Serves as a dialog item on the person show page. The secondary reply is captured at
 * construction, so the copied text is whatever getReplyContent returns at click time. The
 * fragment's activity is the context for both the clipboard call and the toast.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Copies a secondary reply's text to the clipboard and confirms it with a toast.
 */
class PersonCopySecondaryReplyListener implements DialogInterface.OnClickListener {
    final PersonShowFragment fragment;
    final SecondaryReplyData secondaryReply;
    PersonCopySecondaryReplyListener(PersonShowFragment fragment, SecondaryReplyData secondaryReply) {
        this.fragment = fragment;
        this.secondaryReply = secondaryReply;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before copying; the toast always appears once the copy call
        // returns.
        dialog.cancel();
        StringUtils.copyToClipboard(secondaryReply.getReplyContent(),
                fragment.getActivity());
        ToastUtils2.showShortToastResource(fragment.getActivity(),
                R.string.hint_copy_text);
    }
}
