/*
 * Dialog button handler that closes the dialog, copies the secondary reply's text to the
 * clipboard, then shows a short toast from the copy-hint string resource, using the context from
 * activity.getActivity() for both.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class OneShowCopyClickListener implements DialogInterface.OnClickListener {

    OneShowCopyClickListener(OneShowActivity activity, SecondaryReplyData secondary) {
        this.activity = activity;
        this.secondary = secondary;
    }

    final OneShowActivity activity;
    final SecondaryReplyData secondary;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so the toast appears with the dialog already gone.
        dialog.cancel();
        StringUtils.copyToClipboard(secondary.getReplyContent(), activity.getActivity());
        ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_copy_text);
    }
}
