/*
 * Confirm handler for deleting a secondary reply held by DeleteReplyConfirmClick. It starts the
 * loading view, sends the request for that secondary reply's id with code 2, and passes
 * DeletePersonReplyCallback to handle the result.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.show.ReplyLauncher;

class ConfirmDeletePersonReplyDialogListener implements DialogInterface.OnClickListener {
    final DeleteReplyConfirmClick outer;

    ConfirmDeletePersonReplyDialogListener(DeleteReplyConfirmClick outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoading(outer.fragment.rootView,
                outer.fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(outer.fragment.getActivity(),
                outer.secondaryData.getReplyId(), 2,
                new DeletePersonReplyCallback(this));

        // The dialog closes at once, and the callback stops the loading view when the request
        // ends.
        dialog.cancel();
    }
}
