/*
 * Receives the outcome of AssCardSearchFragment's page request. Every outcome hides the load-more
 * footer, stops the refresh spinner and dismisses the loading dialog. Only success clears
 * firstLoad, parses the body with Gson into an AssignmentBean and passes it to handleResponse,
 * which may show the footer again.
 */
package com.fenvolio.im.v3.answer.fragment;

import android.view.View;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class FragmentLoadCallback implements HttpCallback {
    final AssCardSearchFragment fragment;

    FragmentLoadCallback(AssCardSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        fragment.loadMoreLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(String error) {
        fragment.loadMoreLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String result) {
        fragment.loadMoreLayout.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(false);
        fragment.firstLoad = false;
        LoadingDialog.dismiss();
        AssignmentBean bean = new Gson().fromJson(result, AssignmentBean.class);
        fragment.handleResponse(bean);
    }
}
