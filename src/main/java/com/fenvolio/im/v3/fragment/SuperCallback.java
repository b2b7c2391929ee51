/*
 * HTTP callback for the customer-service copy of a chat message. It shows a toast when the server
 * reports a non-success result, the reply can't be parsed, or the request fails.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class SuperCallback extends RequestCallback {
    SuperCallback(SendMessageTask fragment) {
        this.fragment = fragment;
    }

    /**
     * Despite its name, this field holds the SendMessageTask, so fragment.fragment reaches the
     * chat fragment for its activity.
     */
    final SendMessageTask fragment;

    /**
     * Upload progress is ignored.
     */
    @Override
    public void onProgress(long l, long l1, boolean b) {

    }

    @Override
    public void onSuccess(String response) {
        try {
            SuperBean superBean = new Gson().fromJson(response, SuperBean.class);
            // Only a result other than 1 is shown. A success reply produces no feedback.
            if (superBean.getResult() != 1) {
                ToastUtils2.showShortToast(fragment.fragment.getActivity(), superBean.getMsg());
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(fragment.fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        ToastUtils2.showShortToast(fragment.fragment.getActivity(),msg);
    }
}
