/*
 * Handles the server response for one page of replies on the reply screen. It ends the load-more
 * state and the loading indicator, then parses the JSON into MoreReplyBean. It then updates the
 * page index, the adapter's viewEach flag, the reply rows and pull-to-load on the shared
 * JspKnowledgeReply. Result codes 1 and 2 carry a page, and other codes show the server message.
 * Parse errors and HTTP failures both end in the net_error toast.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Loads a page of replies into the list. Result 1 means more pages exist; result 2 means this is
 * the last page.
 */
class KnowledgeMoreReplyCallback extends RequestCallback {
    final JspKnowledgeReply reply;

    KnowledgeMoreReplyCallback(JspKnowledgeReply reply) {
        super();
        this.reply = reply;
    }
    @Override
    public void onProgress(long currentBytes, long totalBytes, boolean isLoading) {

    }

    @Override
    public void onSuccess(String result) {
        // Load-more stops and loading ends before parsing, so the list does not hang on a bad
        // response.
        reply.replyList.stopLoadMore();
        LoadingProgressHelper.stopLoadingActivity(reply.getActivity());
        reply.emptyView.setVisibility(View.GONE);
        try{
            // Any exception from parsing, or from a missing data block, goes to the catch below
            // and shows net_error.
            MoreReplyBean data = new Gson().fromJson(result, MoreReplyBean.class);
            // A result of 0 or below only shows the server message and leaves pull-to-load as it
            // was.
            if (data.getResult()>0){
                // A positive result other than 1 or 2 shows its message and disables further
                // loading.
                if (data.getResult()==1||data.getResult()==2){
                    // pageIndex comes from the server's pageNum rather than a local count, so the
                    // clear-or-append choice below follows the server.
                    reply.pageIndex = data.getData().getPageNum();
                    // viewEach 0 hides the other replies; any other value shows them.
                    if (data.getData().getViewEach()==0) {
                        reply.replyAdapter.setViewEach(false);
                    }else {
                        reply.replyAdapter.setViewEach(true);
                    }
                    // Page 1 with no replies shows the empty view.
                    if (reply.pageIndex == 1 && (
                            data.getData().getUserReplyList() == null
                                    || data.getData().getUserReplyList().size() == 0
                    )){
                        reply.emptyView.setVisibility(View.VISIBLE);
                    }

                    // Page 1 replaces the list, and later pages append to it.
                    if (reply.pageIndex==1) reply.replyAdapter.getReplies().clear();
                    // A null reply list on a later page leaves the existing rows untouched, but
                    // the adapter is still refreshed.
                    if (data.getData().getUserReplyList() != null) {
                        reply.replyAdapter.getReplies().addAll(data.getData().getUserReplyList());
                    }
                    reply.replyAdapter.notifyDataSetChanged();
                    // Result 2 is the last page, so pull-to-load is turned off.
                    if (data.getResult()==2){
                        reply.replyList.setPullLoadEnable(false);
                    }
                }else{
                    ToastUtils2.showShortToast(reply.getActivity(), data.getMsg());
                    reply.replyList.setPullLoadEnable(false);
                }

            }else{
                ToastUtils2.showShortToast(reply.getActivity(),data.getMsg());
            }
        }catch(Exception e){
            // 解析错误
            ToastUtils2.showShortToastResource(reply.getActivity(),R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException errorCode, String msg) {
        // Failure ends the same two states as success does, so the list can be pulled again.
        LoadingProgressHelper.stopLoadingActivity(reply.getActivity());
        reply.replyList.stopLoadMore();
        ToastUtils2.showShortToastResource(reply.getActivity(), R.string.net_error);
    }
}
