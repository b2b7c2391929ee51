/*
 * Finishes a secondary-reply delete started through a DeleteConfirmListener, reaching the
 * fragment, parent reply and secondary reply through that listener's deleteListener.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyDeleteCallback extends ReplyLauncher.ReplyCallback {

    final DeleteConfirmListener outer;

    ReplyDeleteCallback(DeleteConfirmListener outer) {
        this.outer = outer;
    }

    /**
     * 删除回复成功
     */
    @Override
    public void onReplySuccess(SecondaryReplyData reply) {
        // Stopping the indicator first, success removes the secondary reply from its parent's list
        // and redraws the adapter, while an error only toasts the message.
        LoadingProgressHelper.stopLoading(outer.deleteListener.fragment.contentView);
        outer.deleteListener.reply.getSecondaryReplyList().remove(outer.deleteListener.secondaryReply);
        outer.deleteListener.fragment.replyAdapter.notifyDataSetChanged();
    }

    /**
     * 删除回复失败
     */
    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(outer.deleteListener.fragment.contentView);
        ToastUtils2.showShortToast(outer.deleteListener.fragment.getActivity(), msg);
    }
}
