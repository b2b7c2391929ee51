/*
 * Second-step confirm handler for deleting a secondary reply on the class show page. It takes the
 * fragment and the secondary reply from the DeleteSecondaryReplyDialogListener that created it,
 * shows loading and sends the delete with code 2.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.show.ReplyLauncher;

class ConfirmDeleteSecondaryReplyListener implements DialogInterface.OnClickListener {
    final DeleteSecondaryReplyDialogListener outer;
    ConfirmDeleteSecondaryReplyListener(DeleteSecondaryReplyDialogListener outer) {
        this.outer = outer;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClassShowFragment fragment = outer.fragment;
        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(fragment.getActivity(), outer.secondaryReply.getReplyId(),
                2, new DeleteSecondaryReplyCallback(this));
        dialog.cancel();
    }
}
