/*
 * Copies the content of one secondary reply to the clipboard and shows a confirmation toast,
 * cancelling the dialog first. The reply is captured when the listener is built.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class CopySecondaryReplyListener implements DialogInterface.OnClickListener {
    final CampusShowActivity activity;
    /**
     * Held as an object rather than an index, so later reordering of the reply list does not
     * change which reply is copied.
     */
    final SecondaryReplyData data;

    CopySecondaryReplyListener(CampusShowActivity campusShowActivity, SecondaryReplyData secondaryReplyData) {
        this.activity = campusShowActivity;
        this.data = secondaryReplyData;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        StringUtils.copyToClipboard(this.data.getReplyContent(), this.activity.getActivity());
        ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.hint_copy_text);
    }
}
