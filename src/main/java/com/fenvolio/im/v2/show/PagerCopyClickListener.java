/*
 * Dialog button handler that closes the dialog, copies the secondary reply's text to the
 * clipboard, and shows a short toast from the copy-hint string resource, using the fragment's
 * getActivity() as the context for both.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class PagerCopyClickListener implements DialogInterface.OnClickListener {

    PagerCopyClickListener(CampusShowPagerFragment fragment, SecondaryReplyData secondary) {
        this.fragment = fragment;
        this.secondary = secondary;
    }

    final CampusShowPagerFragment fragment;
    final SecondaryReplyData secondary;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first, so the toast appears with the dialog already gone.
        dialog.cancel();
        StringUtils.copyToClipboard(secondary.getReplyContent(), fragment.getActivity());
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_copy_text);
    }
}
