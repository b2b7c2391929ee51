/*
 * Result handler for a secondary-reply delete sent with sendSecondaryReply, used when isCc is set.
 * It reaches the activity, ReplyData and secondary reply through two nested outer references. Both
 * outcomes stop the loading; success removes the reply from the secondary list and refreshes,
 * while an error shows a toast.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * CC 模式下删除二次回复的回调
 */
class SecondaryDeleteCallback extends ReplyLauncher.ReplyCallback {
    final OneShowDeleteConfirmListener outer;

    SecondaryDeleteCallback(OneShowDeleteConfirmListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(outer.outer.activity.getActivity());
        outer.outer.replyData.getSecondaryReplyList().remove(outer.outer.secondaryReply);
        outer.outer.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoadingActivity(outer.outer.activity.getActivity());
        ToastUtils2.showShortToast(outer.outer.activity.getActivity(), error);
    }
}
