/*
 * Receives the token request result for GalneRexActivity; both the error and success paths first
 * dismiss the shared LoadingDialog, and an error also shows a short toast. A success body is
 * parsed with Gson into GetSinSoundTokenBean. The three tokens are copied onto the activity and
 * the practice fragment is shown only when the bean is non-null, its result is positive and its
 * data is non-null.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetSinSoundTokenBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class GalneRexTokenCallback implements HttpCallback {

    private final GalneRexActivity activity;

    GalneRexTokenCallback(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        LoadingDialog.dismiss();

        ToastUtils2.showShortToast(activity, "获取token失败，请返回重试");
    }

    @Override
    public void onSuccess(String responseData) {
        LoadingDialog.dismiss();

        Gson gson = new Gson();
        GetSinSoundTokenBean getSinSoundTokenBean =
                gson.fromJson(responseData, GetSinSoundTokenBean.class);
        // A failed check returns quietly with no toast. For example, result 0 leaves the
        // activity's tokens unchanged and no fragment is shown.
        if (getSinSoundTokenBean == null ||
                getSinSoundTokenBean.getResult() <= 0 ||
                getSinSoundTokenBean.getData() == null) return;

        if (getSinSoundTokenBean.getResult() > 0) {
            if (getSinSoundTokenBean.getData() != null) {
                activity.loginToken = getSinSoundTokenBean.getData().getLoginToken();
                activity.accessToken = getSinSoundTokenBean.getData().getAccessToken();
                // userKey takes the data's loginToken2 value, not a separately named field.
                activity.userKey = getSinSoundTokenBean.getData().getLoginToken2();
                // 进入练习
                activity.showPracticeFragment();
            }
        }
    }

    @Override
    public void onNetworkError(String errorMessage) {
    }

}
