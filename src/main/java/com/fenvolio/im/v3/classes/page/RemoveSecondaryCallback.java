/*
 * Completes a secondary-reply deletion confirmed in ConfirmDeleteSecondaryListener, reaching the
 * fragment and both replies through parent.parent. Both outcomes stop the loading indicator.
 * Success removes the secondary reply from its parent's list and refreshes the adapter; error
 * toasts the message.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

/*package*/ class RemoveSecondaryCallback extends ReplyLauncher.ReplyCallback {

    private final ConfirmDeleteSecondaryListener parent;

    /*package*/RemoveSecondaryCallback(ConfirmDeleteSecondaryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData reply) {
        LoadingProgressHelper.stopLoading(parent.parent.fragment.rootView);
        parent.parent.reply.getSecondaryReplyList().remove(parent.parent.secondaryReply);
        parent.parent.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String errorMsg) {
        LoadingProgressHelper.stopLoading(parent.parent.fragment.rootView);
        ToastUtils2.showShortToast(parent.parent.fragment.getActivity(), errorMsg);
    }
}
