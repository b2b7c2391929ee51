/*
 * Dialog item for a secondary reply: it closes the dialog, copies that reply's text to the
 * clipboard and shows a confirmation toast. It holds the reply object itself rather than a list
 * position, so later changes to the adapter's list cannot make it copy the wrong text.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/*package*/ class CopySecondaryReplyClickListener implements DialogInterface.OnClickListener {

    private final OneShowFragment fragment;
    private final SecondaryReplyData data;

    /*package*/CopySecondaryReplyClickListener(OneShowFragment fragment, SecondaryReplyData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StringUtils.copyToClipboard(data.getReplyContent(), fragment.getActivity());
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_copy_text);
    }
}
