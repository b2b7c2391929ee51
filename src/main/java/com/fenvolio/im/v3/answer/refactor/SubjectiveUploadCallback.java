/*
 * Finishes a subjective answer upload. It merges the new URLs into the local answer's attachment
 * string, sets the attachment type to "2" and submits the answer JSON. Both error paths unwrap the
 * message and report it through the fragment.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.ListDataBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

class SubjectiveUploadCallback implements HttpCallback {
    final SubjectiveAttachCallback callback;
    SubjectiveUploadCallback(SubjectiveAttachCallback callback) { this.callback = callback; }

    @Override
    public void onError(String errMsg) {
        callback.fragment.onError(CallbackWrapper.unwrap(errMsg));
    }

    @Override
    public void onNetworkError(String errMsg) {
        callback.fragment.onError(CallbackWrapper.unwrap(errMsg));
    }

    @Override
    public void onSuccess(String result) {
        ListDataBean dataBean = new Gson().fromJson(result, ListDataBean.class);
        List<String> urlList = dataBean.getData();
        String attachUrl = callback.fragment.localQuestion.getAttachUrl();
        // attachUrl must not be null here. Its entries are separated by commas.
        String[] urls = attachUrl.split(",");
        // keep the attachments that are already uploaded, then append the new ones
        ArrayList list = new ArrayList();
        for (String existingUrl : urls) {
            // Only entries that isHttpUrl accepts are kept. For existing entries [u0, p] where
            // only u0 passes, and new URLs [u1], the result is "u0,u1".
            if (callback.fragment.isHttpUrl(existingUrl)) {
                list.add(existingUrl);
            }
        }
        list.addAll(urlList);
        callback.fragment.localQuestion.setAttachUrl(callback.fragment.joinPaths(list, ","));
        callback.fragment.localQuestion.setAttachType("2");
        callback.fragment.submitJsonAnswer();
    }
}
