/*
 * Finishes deleting a secondary reply on the class show page. Through
 * ConfirmDeleteSecondaryReplyListener and then DeleteSecondaryReplyDialogListener it reaches the
 * fragment, the parent reply and the secondary reply.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class DeleteSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final ConfirmDeleteSecondaryReplyListener outer;
    DeleteSecondaryReplyCallback(ConfirmDeleteSecondaryReplyListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        LoadingProgressHelper.stopLoading(outer.outer.fragment.rootView);
        // The entry is removed from the parent's list only after the server reports success, and
        // then the adapter is told to redraw.
        outer.outer.reply.getSecondaryReplyList().remove(outer.outer.secondaryReply);
        outer.outer.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(outer.outer.fragment.rootView);
        ToastUtils2.showShortToast(outer.outer.fragment.getActivity(), msg);
    }
}
