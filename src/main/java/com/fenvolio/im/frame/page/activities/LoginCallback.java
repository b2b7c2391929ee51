/*
 * Handles the server reply to an account login by parsing it into a LoginBean and branching on its
 * result code. Code 1 stores the login data and flags, then leaves navigation to LoginActivity.
 * Code 2 opens identity selection with the returned data. Codes strictly between -3000 and -2000
 * show a confirm dialog for a URL built from session config. Any other code clears the third-party
 * preference keys and shows the server message. Every branch except success stops the loading
 * indicator here, as do parse errors and transport failures.
 */
package com.fenvolio.im.frame.page.activities;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.ui.dialog.ConfirmDialog;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.v2.ch.activities.LoginIdentityActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class LoginCallback extends RequestCallback {

    final Activity activity;
    final LoginActivity loginActivity;

    LoginCallback(LoginActivity outer, Activity activity) {
        this.loginActivity = outer;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(result, LoginBean.class);


            // If Gson yields no bean, for example for an empty reply, the call on it throws and
            // the catch below shows the network error toast.
            if (loginBean.getResult() ==1) {
                LoginBean.LoginData loginData = loginBean.data;

                // A value of 0 marks an account login, as opposed to 1, which OtherLoginCallback
                // writes for third-party logins.
                PreferenceUtils.putInt(activity, "is_other", 0);
                // 保存登录信息
                LoginActivity.saveLoginData(activity, loginData);
                // The login flag is set only after the login data has been saved, so the data is
                // already stored when the flag turns true.
                PreferenceUtils.putBoolean(activity, "is_login", true);

                loginActivity.navigateAfterLogin(loginBean);

            } else if(loginBean.getResult() ==2){

                LoadingProgressHelper.stopLoadingActivity(activity);
                Intent intent = new Intent();


                intent.setClass(activity, LoginIdentityActivity.class);
                intent.putExtra("tag_identity", loginBean.data);

                activity.startActivity(intent);

            }else if(loginBean.getResult() < -2000 && loginBean.getResult() > -3000){
                LoadingProgressHelper.stopLoadingActivity(activity);

                // The URL is the session's dialog URL followed directly by the result code and the
                // otherSign value; for -2100 it ends with "-2100&otherSign=" plus the sign. A
                // reply without data throws here and ends in the catch.
                String url = SessionManager.getSession(loginActivity).vLoginDialogUrl + loginBean.getResult() + "&otherSign=" +loginBean.data.otherSign ;

                ConfirmDialog confirmDialog = new ConfirmDialog(loginActivity, url, new LoginConfirmListener(this));
                confirmDialog.show();

            }else  {
                LoadingProgressHelper.stopLoadingActivity(activity);
                // Clears the stored third-party operate type and school id, so a failed login
                // carries none of them forward.
                PreferenceUtils.putInt(loginActivity, "third_operatetype", -1);
                PreferenceUtils.putString(loginActivity, "third_schoolId", "");

                loginActivity.showMessageDialog(loginBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            LoadingProgressHelper.stopLoadingActivity(activity);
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
