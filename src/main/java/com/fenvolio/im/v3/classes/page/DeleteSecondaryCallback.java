/*
 * Completes a reply deletion started by DeleteReplyClickListener: both outcomes stop the loading
 * indicator, success removes the reply from the adapter's list and refreshes it, and error toasts
 * the message.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

/*package*/ class DeleteSecondaryCallback extends ReplyLauncher.ReplyCallback {

    private final DeleteReplyClickListener parent;

    /*package*/DeleteSecondaryCallback(DeleteReplyClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData reply) {
        LoadingProgressHelper.stopLoading(parent.fragment.rootView);
        // remove(Object) matches with equals and drops only the first match; if the reply is no
        // longer in the list, nothing changes.
        parent.fragment.adapter.getReplies().remove(parent.data);
        parent.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String errorMsg) {
        LoadingProgressHelper.stopLoading(parent.fragment.rootView);
        ToastUtils2.showShortToast(parent.fragment.getActivity(), errorMsg);
    }
}
