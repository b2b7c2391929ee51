/*
 * Receives the token response for the practice screen. On a positive result with data, it copies
 * the login token, the access token and the second login token (as sdkUserKey) onto the activity,
 * then shows the practice fragment.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.bean.GetSinSoundTokenBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class TokenCallback implements HttpCallback {
    final GalneRexActivityNew activity;

    TokenCallback(GalneRexActivityNew ssan) {
        this.activity = ssan;
    }

    @Override
    public void onSuccess(String result) {
        GetSinSoundTokenBean bean = new Gson().fromJson(result, GetSinSoundTokenBean.class);
        if (bean != null && bean.getResult() > 0 && bean.getData() != null && bean.getResult() > 0 && bean.getData() != null) {
            this.activity.loginToken = bean.getData().getLoginToken();
            this.activity.accessToken = bean.getData().getAccessToken();
            this.activity.sdkUserKey = bean.getData().getLoginToken2();
            // The tokens are assigned before showPracticeFragment, so they are already set when it
            // runs.
            this.activity.showPracticeFragment();
        }
    }

    @Override
    public void onError(String err) {
        // A server error dismisses the loading dialog and tells the user that getting the token
        // failed and to go back and retry.
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(this.activity, "获取token失败，请返回重试");
    }

    @Override
    public void onNetworkError(String err) {
    }
}
