/*
 * Confirms a new password. Both fields must match after trimming and the network must be
 * available. Then the keyboard hides, a loading dialog shows, and AuthApi.fetchUserByPassword runs
 * with a ChangePwdCallback that carries the new password and the LoginBean.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.http2.ApiCallback;
import com.fenvolio.im.v3.utils.AuthApi;
import com.example.ui.widget.dialog.LoadingDialog;

class LoginConfirmClickListener implements android.view.View.OnClickListener {
    final LoginActivityNew activity;

    final LoginBean bean;

    LoginConfirmClickListener(LoginActivityNew activity, LoginBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        String newPwd = activity.checkPwdEdit.getText().toString().trim();
        String newCheckPwd = activity.checkPwdNewEdit.getText().toString().trim();
        // Because both values are trimmed, values that differ only by outer spaces count as a
        // match: " ab1" and "ab1 " both become "ab1".
        if (!newPwd.equals(newCheckPwd)) {
            ToastUtils2.showShortToastResource(activity, R.string.verify_pwd_err);
        } else {
            if (activity.isNetworkAvailable(activity)) {
                activity.hideKeyboard();
                LoadingDialog.show(activity);
                AuthApi.fetchUserByPassword(newPwd, new ApiCallback(new ChangePwdCallback(activity, newPwd, bean)));
            } else {
                ToastUtils2.showShortToast(activity.getApplicationContext(), "网络不可用，请请检查连接状态");
            }
        }
    }
}
