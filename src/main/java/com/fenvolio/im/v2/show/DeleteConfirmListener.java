/*
 * Handles the confirming button of the dialog built by DeleteReplyListener2: it starts a loading
 * indicator over the fragment's content view, sends a request for the secondary reply's id through
 * ReplyLauncher.sendSecondaryReply with ReplyDeleteCallback, then closes the dialog.
 */
package com.fenvolio.im.v2.show;

import android.content.DialogInterface;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteReplyListener2 deleteListener;

    DeleteConfirmListener(DeleteReplyListener2 deleteReplyListener2) {
        this.deleteListener = deleteReplyListener2;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CampusShowPagerFragment fragment = this.deleteListener.fragment;
        LoadingProgressHelper.startLoading(fragment.contentView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReply(this.deleteListener.fragment.getActivity(), this.deleteListener.secondaryReply.getReplyId(), 2, new ReplyDeleteCallback(this));
        dialog.cancel();
    }
}
