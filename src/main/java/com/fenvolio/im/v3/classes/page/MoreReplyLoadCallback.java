/*
 * Parses a page of replies for the person show list and updates the fragment's list, page index
 * and status views. Every response first stops the loading view and the list's refresh and
 * load-more states, then reads a MoreReplyBean with Gson. The result code picks the case: 1 or 2
 * is a page of data, 3 on page 1 is an empty list, other positive codes show the server message,
 * and zero or below is a failed load.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.MoreReplyBean;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

//加载更多回复的回调
class MoreReplyLoadCallback extends RequestCallback {
    final PersonShowFragment fragment;
    MoreReplyLoadCallback(PersonShowFragment personShowFragment) {
        this.fragment = personShowFragment;
    }

    @Override
    public void onSuccess(String t) {
        try {
            LoadingProgressHelper.stopLoading(fragment.rootView);
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
            MoreReplyBean replyBean = new Gson()
                    .fromJson(t, MoreReplyBean.class);
            // Any positive result hides the container and removes the status view before a case is
            // chosen.
            if (replyBean.getResult() > 0) {
                fragment.container.setVisibility(View.GONE);
                fragment.removeStatusView();
                if ((replyBean.getResult() == 1)
                        || (replyBean.getResult() == 2)) {
                    // pageIndex follows the server's page number. Page 1 replaces the whole list
                    // and scrolls to the top, while later pages are appended, so page 3 adds its
                    // replies after those of pages 1 and 2.
                    fragment.pageIndex = replyBean.getData().getPageNum();
                    FaceHelper.setMaxLength(fragment.getActivity(),
                            replyBean.getData().getContentLimit());
                    if (fragment.pageIndex == 1) {
                        List<ReplyData> replyDatas = replyBean.getData()
                                .getUserReplyList();
                        fragment.adapter.replaceReplies(replyDatas);
                        fragment.listView.smoothScrollToPosition(0);
                    } else {
                        fragment.adapter.getReplies().addAll(replyBean.getData().getUserReplyList());
                        fragment.adapter.notifyDataSetChanged();
                    }
                    // Load-more is turned on for each page and turned off again for result 2, so
                    // after a result-2 page the list cannot pull for more.
                    fragment.listView.setPullLoadEnable(true);
                    if (replyBean.getResult() == 2) {
                        fragment.listView.setPullLoadEnable(false);
                    }
                } else if (replyBean.getResult() == 3
                        && replyBean.getData().getPageNum() == 1) {
                    fragment.adapter
                            .replaceReplies(new ArrayList<ReplyData>());
                    fragment.container.setVisibility(View.VISIBLE);
                    fragment.showStatusView(R.drawable.v3_common_ddl07,
                            R.string.no_content);
                } else {
                    ToastUtils2.showShortToast(fragment.getActivity(), replyBean.getMsg());
                    fragment.listView.setPullLoadEnable(false);
                }
            } else {
                fragment.showNetError();
                fragment.container.setVisibility(View.VISIBLE);
                ToastUtils2.showShortToast(fragment.getActivity(), replyBean.getMsg());
            }
        } catch (Exception e) {
            fragment.showNetError();
            fragment.container.setVisibility(View.VISIBLE);
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        fragment.showNetError();
        fragment.container.setVisibility(View.VISIBLE);
        LoadingProgressHelper.stopLoading(fragment.rootView);
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        ToastUtils2.showShortToast(fragment.getActivity(), msg);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
