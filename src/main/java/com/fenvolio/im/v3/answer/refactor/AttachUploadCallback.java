/*
 * Handles the reply to the attachment upload started by UploadCallback. On success the first
 * returned URL becomes the attachment of the fragment's local question and the question is
 * submitted as JSON. Errors reach the fragment as extracted messages, and only the network-error
 * path also hides the loading indicator.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.ListDataBean;
import com.fenvolio.im.v3.utils.AuthApi;
import com.google.gson.Gson;

class AttachUploadCallback implements HttpCallback {
    final UploadCallback owner;

    AttachUploadCallback(UploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String error) {
        owner.fragment.onError(CallbackWrapper.extractMessage(error));
    }

    @Override
    public void onNetworkError(String error) {
        owner.fragment.dismissLoading();
        owner.fragment.onError(CallbackWrapper.extractMessage(error));
    }

    @Override
    public void onSuccess(String result) {
        ListDataBean uploadedUrls = new Gson().fromJson(result, ListDataBean.class);
        String url = uploadedUrls.getData().get(0);
        owner.fragment.localQuestion.setAttachUrl(url);
        owner.fragment.localQuestion.setAttachType("1");
        // buildSubmitJson runs after both setters above, so the submitted JSON already carries the
        // new attachment URL and type "1".
        AuthApi.postJsonToEndpoint(owner.fragment.buildSubmitJson(), new ApiCallback(owner.fragment));
    }
}
