/*
 * Handles one page of lesson search results for SearchVideoLessonActivity. Each reply stops the
 * loading indicator and the list's refresh and load-more states, then parses the JSON. The result
 * code decides whether more pages can be pulled, whether the empty view shows, and whether the
 * lessons go to showResults.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.LessonListBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class SearchLessonCallback extends RequestCallback {
    final SearchVideoLessonActivity activity;

    SearchLessonCallback(SearchVideoLessonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        this.activity.searchList.stopRefresh();
        this.activity.searchList.stopLoadMore();
        try {
            LessonListBean bean = new Gson().fromJson(content, LessonListBean.class);
            // Any positive code first swaps the history list for the search list and hides the
            // empty view; for code 3 on page 1 the switch then reverses this.
            if (bean.getResult() > 0) {
                this.activity.historyList.setVisibility(View.GONE);
                this.activity.searchList.setVisibility(View.VISIBLE);
                this.activity.emptyView.setVisibility(View.GONE);
                // Code 1 turns pull-to-load on here, so case 1 in the switch needs no work of its
                // own and falls through to showResults.
                if (bean.getResult() == 1) {
                    this.activity.searchList.setPullLoadEnable(true);
                }
            }
            // 1: more pages follow, 2: last page, 3: no results
            switch (bean.getResult()) {
                case 1:
                    break;
                case 2:
                    this.activity.searchList.setPullLoadEnable(false);
                    break;
                case 3:
                    this.activity.searchList.setPullLoadEnable(false);
                    // An empty later page keeps the lessons already shown.
                    if (this.activity.pageNo == 1) {
                        this.activity.emptyView.setVisibility(View.VISIBLE);
                        this.activity.historyList.setVisibility(View.GONE);
                        this.activity.searchList.setVisibility(View.GONE);
                    }
                    // Code 3 returns before showResults, so nothing is added to the list.
                    return;
                default:
                    // A zero, negative or unknown code is an error: the server message is shown
                    // and pageNo goes back one, for example from 3 to 2.
                    this.activity.pageNo--;
                    ToastUtils2.showShortToast(this.activity.getActivity(), bean.getMsg());
                    return;
            }
            // Only codes 1 and 2 reach this line; a missing data object throws and is handled by
            // the catch below.
            this.activity.showResults(bean.getData().getLessonList());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            // The page that failed is asked for again on the next load.
            this.activity.pageNo--;
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long totalSize, long readSize, boolean isFinished) {
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        // The page that failed is asked for again on the next load.
        this.activity.pageNo--;
        ToastUtils2.showShortToast(this.activity.getActivity(), message);
        this.activity.searchList.stopRefresh();
        this.activity.searchList.stopLoadMore();
    }
}
