/*
 * Completes the deletion sent by ConfirmDeletePersonReplyDialogListener. It reaches the
 * DeleteReplyConfirmClick two levels up to get the fragment, the parent reply and the secondary
 * reply.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class DeletePersonReplyCallback extends ReplyLauncher.ReplyCallback {
    final ConfirmDeletePersonReplyDialogListener outer;
    DeletePersonReplyCallback(ConfirmDeletePersonReplyDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        LoadingProgressHelper.stopLoading(outer.outer.fragment.rootView);
        // On success the secondary reply is removed from its parent's list in memory before the
        // adapter redraws. On error the list is untouched and the server message is toasted.
        outer.outer.replyData.getSecondaryReplyList().remove(outer.outer.secondaryData);
        outer.outer.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(outer.outer.fragment.rootView);
        ToastUtils2.showShortToast(outer.outer.fragment.getActivity(), msg);
    }
}
