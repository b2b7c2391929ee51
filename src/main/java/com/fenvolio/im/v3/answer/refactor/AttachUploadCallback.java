package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.ListDataBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.google.gson.Gson;

/**
 * Second stage of an audio upload: after the attachment is stored, records its URL and submits the
 * answer.
 */
class AttachUploadCallback implements HttpCallback {
    final UploadCallback owner;

    AttachUploadCallback(UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String s) {
        owner.fragment.onError(CallbackWrapper.extractMessage(s));
    }

    @Override
    public void onNetworkError(String s) {
        // Unlike onError, a network error also closes the loading indicator before reporting.
        owner.fragment.dismissLoading();
        owner.fragment.onError(CallbackWrapper.extractMessage(s));
    }

    @Override
    public void onSuccess(String s) {
        ListDataBean tu = new Gson().fromJson(s, ListDataBean.class);
        // Takes the first returned URL; the response is expected to hold at least one.
        String url = tu.getData().get(0);
        owner.fragment.localQuestion.setAttachUrl(url);
        owner.fragment.localQuestion.setAttachType("1");
        AuthApi.postJsonToEndpoint(owner.fragment.buildSubmitJson(), new ApiCallback(owner.fragment));
    }
}
