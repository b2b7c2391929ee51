/*
 * Handles the topic list request for TopicFragment. On either outcome it closes the loading
 * overlay and stops both the refresh and load-more indicators. On success it passes the body to
 * parseTopics; on failure it shows the error view and toasts the message.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

import com.lidroid.xutils.exception.HttpException;

class TopicRequestCallback extends RequestCallback {

    /**
     * Passed through to parseTopics to tell it whether this request was a refresh.
     */
    final boolean refresh;
    final TopicFragment topicFragment;

    TopicRequestCallback(TopicFragment topicFragment, boolean refresh) {
        this.topicFragment = topicFragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(topicFragment.getActivity());
        // Both indicators are stopped, whichever one started the request.
        topicFragment.listView.stopRefresh();
        topicFragment.listView.stopLoadMore();

        topicFragment.parseTopics(result, refresh);
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(topicFragment.getActivity());
        topicFragment.listView.stopRefresh();
        topicFragment.listView.stopLoadMore();

        topicFragment.showError(true);
        ToastUtils2.showShortToast(topicFragment.getActivity(), msg);
    }
}
