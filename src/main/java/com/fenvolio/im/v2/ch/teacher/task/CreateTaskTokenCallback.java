/*
 * Handles the token request for task creation: on a positive result it stores the login and access
 * tokens on the activity and only then calls loadMaterial, so that call always sees both tokens
 * set.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetSinSoundTokenBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class CreateTaskTokenCallback implements HttpCallback {
    final CreateTaskActivity activity;

    CreateTaskTokenCallback(CreateTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseStr) {
        GetSinSoundTokenBean bean = new Gson().fromJson(responseStr, GetSinSoundTokenBean.class);
        if (bean != null && bean.getResult() > 0 && bean.getData() != null && bean.getResult() > 0 && bean.getData() != null) {
            activity.loginToken = bean.getData().getLoginToken();
            activity.accessToken = bean.getData().getAccessToken();
            activity.loadMaterial();
        } else {
            // A null bean, a non-positive result or missing data all go through onError, so the
            // user gets the same dismissed dialog and failure toast as for a server error.
            onError(responseStr);
        }
    }

    @Override
    public void onError(String errorMsg) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(activity, "获取token失败，请返回重试");
    }

    @Override
    public void onNetworkError(String errorMsg) {
    }
}
