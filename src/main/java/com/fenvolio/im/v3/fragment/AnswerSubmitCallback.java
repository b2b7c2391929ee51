/*
 * Handles the server's reply to an answer submission from EditAnswerFragment. All three outcomes
 * re-enable the submit button that SubmitClickListener disabled and dismiss the loading dialog.
 * Only the success path parses a TaskResultBean and calls notifyRefresh on the fragment.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TaskResultBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class AnswerSubmitCallback implements HttpCallback {
    final EditAnswerFragment fragment;

    AnswerSubmitCallback(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    @Override
    public void onNetworkError(String message) {
        fragment.submitButton.setEnabled(true);
        LoadingDialog.dismiss();
    }

    @Override
    public void onError(String error) {
        fragment.submitButton.setEnabled(true);
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getContext(), CallbackWrapper.getErrorMessage(error));
    }

    @Override
    public void onSuccess(String json) {
        fragment.submitButton.setEnabled(true);
        TaskResultBean result = new Gson().fromJson(json, TaskResultBean.class);
        // A positive result clears the fragment's voiceData; zero or a negative result keeps it,
        // and notifyRefresh still runs either way.
        if (result.getResult() > 0) {
            fragment.voiceData = null;
        }
        fragment.notifyRefresh();
        LoadingDialog.dismiss();
    }
}
