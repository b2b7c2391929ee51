/*
 * Positive button of the secondary-reply delete confirmation. It shows the loading indicator,
 * sends the selected secondary reply's id with the value 2, and hands the result to
 * RemoveSecondaryCallback. That callback reaches the fragment and reply lists back through this
 * listener's parent.
 */
package com.fenvolio.im.v3.classes.page;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.show.ReplyLauncher;

/*package*/class ConfirmDeleteSecondaryListener implements DialogInterface.OnClickListener {

    /*package*/final DeleteSecondaryDialogListener parent;

    /*package*/ConfirmDeleteSecondaryListener(DeleteSecondaryDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingProgressHelper.startLoading(parent.fragment.rootView, parent.fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(parent.fragment.getActivity(),
                parent.secondaryReply.getReplyId(), 2, new RemoveSecondaryCallback(this));
        dialog.cancel();
    }
}
