/*
 * Response handler for the topic task request. Every outcome clears the fragment's loading flag.
 * Errors and successes also stop the refresh spinner, and a success is parsed and handed to the
 * fragment.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.TopicTaskBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class TopicTaskCallback implements HttpCallback {
    TopicTaskCallback(TopicTaskFragment fragment) {
        this.fragment = fragment;
    }

    final TopicTaskFragment fragment;

    @Override
    public void onNetworkError(String s) {
        // A request cancelled for a newer one leaves the refresh spinner to that request.
        fragment.loading = false;
    }

    @Override
    public void onError(String errMsg) {
        // The loading flag is cleared so the next scroll to the bottom can request again.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
        Logger.verbose("result: " + errMsg);
    }

    @Override
    public void onSuccess(String result) {
        fragment.loading= false;
        Logger.warn("result: " + result);
        // The spinner stops before parsing, so it stops even if parsing fails.
        fragment.refreshLayout.setRefreshing(false);
        TopicTaskBean taskBean = new Gson().fromJson(result, TopicTaskBean.class);
        // Applying the page to the list is left to the fragment.
        fragment.handleResult(taskBean);
    }
}
