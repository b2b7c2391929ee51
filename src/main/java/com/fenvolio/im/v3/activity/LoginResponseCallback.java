/*
 * Parses the password login reply into LoginBean and routes on its result code. On code 1 it saves
 * the login data, sets is_other to 0 and is_login to true, then calls routeAfterLogin. On code 2
 * with several identities it shows the identity chooser, and on -10050 it shows the server
 * message. Codes strictly between -3000 and -2000 ask for confirmation before logging in again.
 * Any other code clears the stored third-party settings and shows the password error dialog. Any
 * exception while handling the reply, such as null data, becomes a network-error toast.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.ui.dialog.ConfirmDialog;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

/**
 * 登录结果
 */

class LoginResponseCallback extends RequestCallback {

    /**
     * Package-visible so ReloginConfirmCallback can reach the login screen and its text fields.
     */
    final LoginActivityNew loginActivity;
    private final Activity activity;

    LoginResponseCallback(LoginActivityNew lan, Activity activity) {
        loginActivity = lan;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseStr) {
        try {
            // Dismissed before parsing, so the loading dialog closes on every branch, including a
            // parse failure.
            LoadingDialog.dismiss();

            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(responseStr, LoginBean.class);
            if (loginBean.getResult() == 1) {
                // 请求成功
                LoginBean.LoginData data = loginBean.data;
                loginActivity.isHorizontal = data.getIsHorizontal();

                PreferenceUtils.putInt(activity, "is_other", 0);
                LoginActivityNew.saveLoginData(activity, data);
                PreferenceUtils.putBoolean(activity, "is_login", true);

                loginActivity.routeAfterLogin(loginBean);
            } else if (loginBean.getResult() == 2) {
                // 账号下有多身份
                if (loginBean.data.identityList.size() > 1) {
                    // Reached only with two or more identities; a single identity leaves the
                    // screen unchanged. The dialog is shown first, then its layouts switch from
                    // the password view to the identity choices.
                    loginActivity.showForgetPwdDialog();
                    loginActivity.identityUsers = loginBean.data.identityList;
                    loginActivity.forgetPwdLayout.setVisibility(View.GONE);
                    loginActivity.chooseLayout.setVisibility(View.VISIBLE); // 展示多身份的选项
                    loginActivity.alterLayout.setVisibility(View.GONE);
                    loginActivity.showIdentityOptions();
                }
            } else if (loginBean.getResult() == -10050) {
                ToastUtils2.showShortToast(activity, loginBean.getMsg());
            } else if (loginBean.getResult() < -2000 && loginBean.getResult() > -3000) {
                // The dialog text is hLoginDialogUrl followed directly by the code, then
                // "&otherSign=" and the server's otherSign. For example, code -2001 with sign s
                // gives url + "-2001&otherSign=s".
                StringBuilder sb = new StringBuilder();
                sb.append(SessionManager.getSession(loginActivity).hLoginDialogUrl);
                sb.append(loginBean.getResult());
                sb.append("&otherSign=").append(loginBean.data.otherSign);

                new ConfirmDialog(loginActivity, sb.toString(),
                        new ReloginConfirmCallback(this)).show();
            } else {
                PreferenceUtils.putInt(loginActivity, "third_operatetype", -1);
                PreferenceUtils.putString(loginActivity, "third_schoolId", "");

                loginActivity.showErrPwdDialog(loginBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String responseStr) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(activity, responseStr);
    }

    @Override
    public void onProgress(long progress, long max, boolean isDownloading) {
    }

}
