/*
 * Takes the result of an attachment upload for EditAnswerFragment and, on success, turns the
 * returned URLs into a resource JSON that goes to one of two save paths. The loading dialog closes
 * as soon as any response arrives. A request that fails outright also re-enables the submit
 * button.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.xhttp.bean.AttachBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import java.util.List;

import com.lidroid.xutils.exception.HttpException;

class AttachUploadCallback extends RequestCallback {
    final EditAnswerFragment fragment;

    AttachUploadCallback(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    /**
     * Upload progress is ignored, so nothing is shown while the transfer runs.
     */
    @Override
    public void onProgress(long transferred, long total, boolean done) {
    }

    @Override
    public void onSuccess(String json) {
        LoadingDialog.dismiss();
        AttachBean attachBean = new Gson().fromJson(json, AttachBean.class);
        // Any result other than 1 closes the dialog and enables the submit button again.
        if (attachBean.getResult() == 1) {
            List<String> urls = attachBean.getAttachUrl();
            // If the reply id equals the task id, the JSON goes to submitUpdatedReply; otherwise
            // it goes to saveTextAnswer. Both branches build the same JSON from the URLs and the
            // fragment's attachmentType, and neither re-enables the submit button here.
            if (this.fragment.replyId.equals(this.fragment.taskId)) {
                String resourceJson = this.fragment.buildResourceJson(urls, this.fragment.attachmentType);
                this.fragment.submitUpdatedReply(resourceJson);
            } else {
                String resourceJson = this.fragment.buildResourceJson(urls, this.fragment.attachmentType);
                this.fragment.saveTextAnswer(resourceJson);
            }
        } else {
            this.fragment.submitButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        this.fragment.submitButton.setEnabled(true);
        LoadingDialog.dismiss();
    }
}
