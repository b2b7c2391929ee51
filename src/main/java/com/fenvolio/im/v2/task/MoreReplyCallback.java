/*
 * Appends the next page of replies to NormalTask's reply list when a load-more request returns. It
 * stops the load-more indicator first. It then parses MoreReplyBean and uses the result code to
 * append replies, end paging or show the server message.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.google.gson.Gson;

class MoreReplyCallback extends RequestCallback {

    final NormalTask task;

    MoreReplyCallback(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(String t) {
        task.replyList.stopLoadMore();
        try {
            Gson gson = new Gson();
            MoreReplyBean moreReplyBean = gson.fromJson(t, MoreReplyBean.class);

            // Result 1 appends a page, and 2 appends the last page and turns off pull-to-load. Any
            // other positive value shows the message and also turns off loading, while zero or
            // below only shows the message.
            if (moreReplyBean.getResult() > 0) {
                if (moreReplyBean.getResult() == 1 || moreReplyBean.getResult() == 2) {

                    // pageNo is overwritten with the page number the server returns.
                    task.pageNo = moreReplyBean.getData().getPageNum();
                    // A viewEach of 0 maps to false; any other value maps to true.
                    if(moreReplyBean.getData().getViewEach()==0){
                        task.replyAdapter.setViewEach(false);
                    }else{
                        task.replyAdapter.setViewEach(true);
                    }

                    // Replies are added to the adapter's existing list, which must accept addAll,
                    // and then the list is redrawn.
                    task.replyAdapter.getReplies().addAll(moreReplyBean.getData().getUserReplyList());
                    task.replyAdapter.notifyDataSetChanged();
                    if (moreReplyBean.getResult() == 2) {
                        task.replyList.setPullLoadEnable(false);
                    }
                } else {
                    ToastUtils2.showShortToast(task.getHostActivity(), moreReplyBean.getMsg());
                    task.replyList.setPullLoadEnable(false);
                }

            } else {
                ToastUtils2.showShortToast(task.getHostActivity(), moreReplyBean.getMsg());
            }
        } catch (Exception ex) {
            // Malformed JSON or missing data ends here with the network-error toast.
            ToastUtils2.showShortToastResource(task.getHostActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String msg) {
        task.replyList.stopLoadMore();
        ToastUtils2.showShortToastResource(task.getHostActivity(), R.string.net_error);
    }
}
