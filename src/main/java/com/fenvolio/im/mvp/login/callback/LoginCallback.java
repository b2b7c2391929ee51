/*
 * Handles the server reply to a credential login and picks the next step from the result code.
 * Code 1 stores the user name and account when both are non-empty, then hands the LoginBean to
 * checkAccountAndLogin. Code 2 asks the user to pick among several identities, which re-enters
 * login through IdentityChoiceAdapter. Code -50004 opens YangBandActivity carrying the ticket, the
 * source and the server message. Code -50003 shows the message and closes the activity. onFailure
 * applies the same -50004 and -50003 handling to the code parsed from the failure message.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.mvp.login.YangBandActivity;
import com.google.gson.Gson;
import com.example.ui.widget.dialog.LoadingDialog;

import com.lidroid.xutils.exception.HttpException;

class LoginCallback extends RequestCallback {
    final LoginFlowManager presenter;
    final String userName;
    final String account;
    final Activity activity;
    final String ticket;
    final String source;

    LoginCallback(LoginFlowManager presenter, String userName, String account, Activity activity, String ticket, String source) {
        this.presenter = presenter;
        this.userName = userName;
        this.account = account;
        this.activity = activity;
        this.ticket = ticket;
        this.source = source;
    }

    @Override
    public void onSuccess(String str) {
        LoadingDialog.dismiss();
        try {
            LoadingDialog.dismiss();
            LoginBean loginBean = new Gson().fromJson(str, LoginBean.class);
            if (loginBean.getResult() == 1) {
                // Both values must be non-null and non-empty, or the stored preferences stay
                // untouched while login still proceeds. The photo preference is cleared to an
                // empty string along with the new user name.
                if (!(this.userName == null || "".equals(this.userName) || this.account == null || "".equals(this.account))) {
                    PreferenceUtils.putString(this.activity, "user_name", this.userName);
                    PreferenceUtils.putString(this.activity, "photo", "");
                    UserInfoUtil.savePassword(this.account, this.activity);
                }
                this.presenter.checkAccountAndLogin(this.activity, loginBean);
            } else if (loginBean.getResult() == 2) {
                // The chooser appears only when more than one identity is listed. The adapter
                // keeps this callback, so the follow-up login reuses its ticket, account and
                // source.
                if (loginBean.data.identityList.size() > 1) {
                    this.presenter.showIdentityDialog(this.activity, null, loginBean.data.identityList, new IdentityChoiceAdapter(this));
                }
            } else if (loginBean.getResult() == -50004) {
                Intent intent = new Intent(this.activity, YangBandActivity.class);
                intent.putExtra("ticket", this.ticket);
                intent.putExtra("from", this.source);
                intent.putExtra("name", loginBean.getMsg());
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (loginBean.getResult() == -50003) {
                ToastUtils2.showShortToast(this.activity, loginBean.getMsg());
                this.activity.finish();
            } else if (loginBean.getResult() < 0) {
                ToastUtils2.showShortToast(this.activity, loginBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity, R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingDialog.dismiss();
        // CallbackWrapper parses both the code and the message out of msg. Any code other than the
        // two special ones only shows the message.
        int errorCode = CallbackWrapper.getErrorCode(msg);
        if (errorCode == -50004) {
            Intent intent = new Intent(this.activity, YangBandActivity.class);
            intent.putExtra("ticket", this.ticket);
            intent.putExtra("from", this.source);
            intent.putExtra("name", CallbackWrapper.getErrorMessage(msg));
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (errorCode == -50003) {
            ToastUtils2.showShortToast(this.activity, CallbackWrapper.getErrorMessage(msg));
            this.activity.finish();
        } else {
            ToastUtils2.showShortToast(this.activity, CallbackWrapper.getErrorMessage(msg));
        }
    }
}
