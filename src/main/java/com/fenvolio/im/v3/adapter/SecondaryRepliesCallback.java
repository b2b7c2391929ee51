/*
 * Handles the response to the secondary-reply request sent by CommentToggleClickListener. A
 * non-empty list from the parsed ReplyResultBean is bound into the row through the listener's
 * holder, then the reply is marked shown and keeps the list; anything else shows a toast. Errors
 * and network errors are ignored.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.ReplyResultBean;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

import java.util.List;

// 加载二级评论的回调，成功后展示评论列表
class SecondaryRepliesCallback implements HttpCallback {
    final CommentToggleClickListener outer;
    final ReplyData data;

    SecondaryRepliesCallback(CommentToggleClickListener outer, ReplyData data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onSuccess(String json) {
        ReplyResultBean resultBean = new Gson().fromJson(json, ReplyResultBean.class);
        // Each link is checked, so a null result, data or list and an empty list all reach the
        // toast and leave the reply's list null, making the next tap request again.
        if (resultBean != null && resultBean.getData() != null && resultBean.getData().getSecondaryReplyList() != null && resultBean.getData().getSecondaryReplyList().size() > 0) {
            List<SecondaryReplyData> secondaryReplyList = resultBean.getData().getSecondaryReplyList();
            outer.holder.bindComments(secondaryReplyList, data);
            data.setShowComment(true);
            data.setSecondaryReplyList(secondaryReplyList);
        } else {
            ToastUtils2.showShortToast(outer.holder.adapter.context, "您还没有评论");
        }
    }

    @Override
    public void onError(String errMsg) {
    }

    @Override
    public void onNetworkError(String errMsg) {
    }
}
