/*
 * Turns a JSON task-assignment response into an AssignmentBean for AssignmentCardActivity and
 * closes the shared loading dialog on success, error and network failure alike.
 */
package com.fenvolio.im.v3.answer;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.example.ui.widget.dialog.LoadingDialog;

import com.google.gson.Gson;

class AssignmentRequestCallback implements HttpCallback {
    final AssignmentCardActivity activity;

    AssignmentRequestCallback(AssignmentCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        AssignmentBean bean = new Gson().fromJson(result, AssignmentBean.class);

        activity.showBeanResults(bean);

        // Dismissed after showBeanResults, so the loading dialog stays up while the activity fills
        // its views.
        LoadingDialog.dismiss();
    }

    @Override
    public void onError(String error) {
        LoadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(String error) {
        LoadingDialog.dismiss();
    }
}
