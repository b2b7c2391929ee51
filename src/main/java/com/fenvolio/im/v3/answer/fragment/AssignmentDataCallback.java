/*
 * Handles the three outcomes of an assignment list request for AssignmentFragment, working on its
 * fields directly. Every outcome dismisses the loading indicator and stops the pull-to-refresh
 * spinner. Both failure paths also hide the load-more footer, and success parses the JSON and
 * hands the result to the fragment.
 */
package com.fenvolio.im.v3.answer.fragment;

import android.view.View;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.google.gson.Gson;

class AssignmentDataCallback implements HttpCallback {

    final AssignmentFragment fragment;

    AssignmentDataCallback(AssignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
        fragment.dismissLoading();

        fragment.loadMoreLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        // Only the server error path shows a toast; onNetworkError resets the same views without
        // one.
        ToastUtils2.showShortToast(fragment.getContext(), CallbackWrapper.getErrorMessage(msg));
    }

    @Override
    public void onNetworkError(String msg) {
        fragment.loadMoreLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.dismissLoading();
    }

    @Override
    public void onSuccess(String json) {

        fragment.dismissLoading();
        fragment.firstLoad = false;
        fragment.refreshLayout.setRefreshing(false);

        AssignmentBean bean = new Gson().fromJson(json, AssignmentBean.class);
        fragment.handleResponse(bean);
    }
}
