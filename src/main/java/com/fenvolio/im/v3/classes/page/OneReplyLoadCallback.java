/*
 * Loads the single reply shown by OneShowFragment into the adapter. Each success first stops
 * loading, refresh and load-more, then parses a OneReplyBean with Gson. Result 1 shows the reply,
 * other positive codes toast the server message, and zero or below shows the no-message status
 * view along with the message.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.OneReplyBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

//一条信息加载的回调
class OneReplyLoadCallback extends RequestCallback {
    final OneShowFragment fragment;

    OneReplyLoadCallback(OneShowFragment one) {
        this.fragment = one;
    }
    @Override
    public void onSuccess(String t) {
        try {
            LoadingProgressHelper.stopLoading(fragment.rootView);
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            OneReplyBean replyBean = new Gson()
                    .fromJson(t, OneReplyBean.class);
            if (replyBean.getResult() > 0) {
                fragment.removeStatusView();
                if (replyBean.getResult() == 1) {
                    // The adapter takes lists, so the single reply is wrapped in a new list that
                    // replaces whatever was shown before.
                    List<ReplyData> datas = new ArrayList<ReplyData>();
                    datas.add(replyBean.getData());
                    fragment.adapter.replaceReplies(datas);
                } else {
                    // For other positive codes the current items are kept, the server message is
                    // toasted and load-more is turned off.
                    ToastUtils2.showShortToast(fragment.getActivity(), replyBean.getMsg());
                    fragment.listView.setPullLoadEnable(false);
                }
            } else {
                fragment.showStatusView(R.drawable.v3_common_ddl02,
                        R.string.no_message);
                ToastUtils2.showShortToast(fragment.getActivity(), replyBean.getMsg());
            }
        } catch (Exception e) {
            // Parse failures and missing fields end here and show the network error view with
            // net_error.
            fragment.showNetError();
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        fragment.showNetError();
        LoadingProgressHelper.stopLoading(fragment.rootView);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        ToastUtils2.showShortToast(fragment.getActivity(), msg);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
