/*
 * Handles the topic request for TopicListActivity2. Both outcomes stop the loading indicator and
 * end pull-to-refresh and load-more. Success passes the raw response and the refresh flag,
 * unchanged, to parseTopicList; failure shows the error state and the message as a short toast.
 */
package com.fenvolio.im.v2.campus.activity;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import com.lidroid.xutils.exception.HttpException;

class TopicListCallback extends RequestCallback {
    final TopicListActivity2 activity;

    final boolean refresh;

    TopicListCallback(TopicListActivity2 activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String response) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.parseTopicList(response, refresh);
    }

    @Override
    public void onProgress(long count, long current, boolean isUp) {
        // 进度回调
    }

    @Override
    public void onFailure(final HttpException error, final String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        activity.showErrorState(true);
        ToastUtils2.showShortToast(activity, msg);
    }
}
