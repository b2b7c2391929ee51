/*
 * Handles the server reply to a third-party login, keeping the provider id, nickname and type for
 * a possible retry. On result 1 it stores the login data, then sends the user to complete their
 * profile, to the activity's normal navigation when appMode is 0, or to RequestHandle.navigate
 * with the stored user type and the activity's launch fields. Result 2 opens the third-party
 * identity page with the provider values. Any other result, parse error or transport failure stops
 * the loading indicator and shows a toast.
 */
package com.fenvolio.im.frame.page.activities;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v2.ch.activities.OtherLoginIdentityActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class OtherLoginCallback extends RequestCallback {

    final Activity activity;
    final String openId;
    final String nickName;
    final String oType;
    final LoginActivity loginActivity;

    /**
     * @param activity 当前跳转的activity
     * @param openId   第三方id
     * @param nickName 第三方用户昵称
     * @param oType    第三方类型
     */
    OtherLoginCallback(LoginActivity outer, Activity activity, String openId, String nickName, String oType) {
        this.loginActivity = outer;
        this.activity = activity;
        this.openId = openId;
        this.nickName = nickName;
        this.oType = oType;
    }

    @Override
    public void onSuccess(String result) {
        try {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(result, LoginBean.class);

            // If Gson yields no bean, the call here throws and the catch below shows the network
            // error toast.
            if (loginBean.getResult() == 1) {
                LoginBean.LoginData loginData = loginBean.data;

                // A value of 1 marks a third-party login, as opposed to 0 written by LoginCallback
                // for account logins.
                PreferenceUtils.putInt(activity, "is_other", 1);
                // 保存登录信息
                LoginActivity.saveLoginData(activity, loginData);

                // A shouldComplete of 1 takes priority over appMode, so such users always reach
                // the completion page first.
                if (loginData.shouldComplete == 1) {
                    // 跳转完善信息页面
                    loginActivity.startOtherCompleteInfo(loginBean, activity);
                } else {
                    if(loginActivity.appMode == 0){
                        loginActivity.navigateAfterLogin(loginBean);
                    }else {

                        // Falls back to user type 3 when no uType has been stored.
                        int type = PreferenceUtils.getInt2(loginActivity.getSelf(), "uType", 3);

                        // Forwards the activity's source and the external entry type, data and
                        // package name, so the caller's original request can continue after login.
                        RequestHandle.navigate(loginActivity.getSelf(), type,loginActivity.fromSource,loginActivity.otherEnterType, loginActivity.otherEnterData,loginActivity.otherPackageName);
                    }


                }
            } else if(loginBean.getResult() ==2) {
                LoadingProgressHelper.stopLoadingActivity(activity);
                Intent intent = new Intent();

                intent.setClass(activity, OtherLoginIdentityActivity.class);
                // The identity page receives the same provider id, nickname and type this callback
                // was built with, so it can repeat the third-party login.
                intent.putExtra("open_id", openId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("oType", oType);

                activity.startActivity(intent);
            } else {
                // 失败
                LoadingProgressHelper.stopLoadingActivity(activity);
                ToastUtils2.showShortToast(activity, loginBean.getMsg());
            }
        } catch (Exception e) {
            LoadingProgressHelper.stopLoadingActivity(activity);
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity, msg);
    }

    @Override
    public void onProgress(long count, long current, boolean done) {

    }
}
