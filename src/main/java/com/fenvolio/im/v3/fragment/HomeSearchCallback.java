/*
 * Handles the home search response: success parses the JSON into a SearchStuTaskBean and hands it
 * to HomeFragment.showSearchData. Each of the three callbacks calls LoadingDialog.dismiss. A
 * server error also shows a toast, while a network error closes the dialog without any message.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.SearchStuTaskBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class HomeSearchCallback implements HttpCallback {
    final HomeFragment fragment;

    HomeSearchCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getContext(), CallbackWrapper.getErrorMessage(msg));
    }

    @Override
    public void onNetworkError(String msg) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onSuccess(String data) {
        SearchStuTaskBean taskBean = new Gson().fromJson(data, SearchStuTaskBean.class);
        fragment.showSearchData(taskBean);
        LoadingDialog.dismiss();
    }
}
