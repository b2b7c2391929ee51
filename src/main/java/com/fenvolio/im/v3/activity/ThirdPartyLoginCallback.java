/*
 * Handles the server reply to a third-party login. On code 1 it saves the login data with is_other
 * set to 1, records isHorizontal and moves on. On code 2 it opens OtherLoginRegisterActivity with
 * the open id, nickname, login type and returned data. Any other code shows the server message.
 * The loading activity is stopped before parsing so it closes on every outcome. Any exception
 * while handling, such as null data, becomes a network-error toast.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.google.gson.Gson;

class ThirdPartyLoginCallback extends RequestCallback {

    private final LoginActivityNew loginActivity;
    private final Activity activity;
    /**
     * openId, nickName and loginType are used only on code 2, where they are forwarded to
     * registration.
     */
    private final String openId;
    private final String nickName;
    private final String loginType;

    ThirdPartyLoginCallback(LoginActivityNew lan,
                            Activity activity, String openId,
                            String nickName, String loginType) {
        this.loginActivity = lan;
        this.activity = activity;
        this.openId = openId;
        this.nickName = nickName;
        this.loginType = loginType;
    }

    @Override
    public void onSuccess(String responseData) {
        try {
            LoadingProgressHelper.stopLoadingActivity(activity);

            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(responseData, LoginBean.class);
            if (loginBean.getResult() == 1) {
                LoginBean.LoginData data = loginBean.data;
                // Stores 1 where LoginResponseCallback stores 0 for the password login.
                PreferenceUtils.putInt(activity, "is_other", 1);
                LoginActivityNew.saveLoginData(activity, data);

                loginActivity.isHorizontal = data.getIsHorizontal();
                // App mode 0 enters from the launcher; any other value starts the screen for the
                // stored "uType", which defaults to 3.
                if (loginActivity.appMode == 0) {
                    loginActivity.handleLoginResponse(null);
                } else {
                    RequestHandle.navigate(loginActivity.getSelf(), PreferenceUtils.getInt2(loginActivity, "uType", 3));
                }
            } else if (loginBean.getResult() == 2) {
                Intent intent = new Intent();
                intent.setClass(activity, OtherLoginRegisterActivity.class);
                intent.putExtra("open_id", openId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("oType", loginType);
                // Passes the parsed LoginBean.data as an Intent extra, so its type must be one
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("tag_user_data", loginBean.data);
                activity.startActivity(intent);
            } else {
                ToastUtils2.showShortToast(activity, loginBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String responseData) {
        LoadingProgressHelper.stopLoadingActivity(activity);

        ToastUtils2.showShortToast(activity, responseData);
    }

    @Override
    public void onProgress(long progress, long max, boolean isDownloading) {
    }

}
