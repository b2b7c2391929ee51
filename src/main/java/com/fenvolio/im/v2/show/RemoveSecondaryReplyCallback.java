/*
 * Finishes the request sent by ConfirmRemoveSecondaryListener. Both outcomes stop the loading
 * indicator. A success takes the secondary reply out of its parent reply's list and redraws the
 * adapter, and an error shows the server message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class RemoveSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final ConfirmRemoveSecondaryListener parent;

    RemoveSecondaryReplyCallback(ConfirmRemoveSecondaryListener confirmRemoveSecondaryListener) {
        this.parent = confirmRemoveSecondaryListener;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.outer.activity.getActivity());
        // Reaches through the confirm listener to the delete listener, which holds both the parent
        // reply and the entry to remove.
        this.parent.outer.replyData.getSecondaryReplyList().remove(this.parent.outer.secondaryReply);
        this.parent.outer.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.outer.activity.getActivity());
        ToastUtils2.showShortToast(this.parent.outer.activity.getActivity(), msg);
    }
}
