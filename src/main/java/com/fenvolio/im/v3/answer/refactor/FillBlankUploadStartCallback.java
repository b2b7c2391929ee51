/*
 * Starts a batched upload of the given paths once the first request succeeds. It resets the
 * fragment's batch state, records how many paths are expected, and hands the parsed bean to
 * uploadBatch, whose replies go through FillBlankUploadResultCallback.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.StringDataBean;
import com.google.gson.Gson;

import java.util.ArrayList;

class FillBlankUploadStartCallback implements HttpCallback {
    final FillBlankFragment fragment;
    final ArrayList list;

    FillBlankUploadStartCallback(FillBlankFragment ownerFragment, ArrayList paths) {
        this.fragment = ownerFragment;
        this.list = paths;
    }

    @Override
    public void onNetworkError(String errorMsg) {
        // Network errors reach onError unchanged, while server errors go through
        // CallbackWrapper.getErrorMessage first.
        fragment.onError(errorMsg);
    }

    @Override
    public void onError(String errorMsg) {
        fragment.onError(CallbackWrapper.getErrorMessage(errorMsg));
    }

    @Override
    public void onSuccess(String json) {
        Gson gson = new Gson();
        StringDataBean bean = gson.fromJson(json, StringDataBean.class);
        fragment.pageOffset = 0;
        fragment.pendingUrls.clear();
        // The result callback compares this count with the number of URLs it collects.
        fragment.counter = list.size();
        fragment.uploadBatch(list, bean);
    }
}
