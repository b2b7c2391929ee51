/*
 * Single click handler for LoginActivityNew, dispatched by view id. Each click first hides the
 * keyboard and is ignored while LoadingProgressHelper reports the loading activity as active.
 * Depending on the id, it opens the network dialog, registration, the forgotten-password dialog or
 * the QR scanner, clears a text field, or closes changeNetDialog. The OAuth buttons store the
 * chosen SHARE_MEDIA in shareMedia, then start a third-party login.
 */
package com.fenvolio.im.v3.activity;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.mvp.login.QRScannerActivity;
import com.fenvolio.im.ui.dialog.NetworkChangeDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

class LoginViewClickListener implements View.OnClickListener {

    private final LoginActivityNew loginActivity;

    LoginViewClickListener(LoginActivityNew lan) {
        this.loginActivity = lan;
    }

    @Override
    public void onClick(View view) {
        loginActivity.hideKeyboard();

        // Checked after hiding the keyboard, so even an ignored click still closes it.
        if (LoadingProgressHelper.isLoadingActivity(loginActivity)) return;

        // An id with no matching case falls through and does nothing.
        switch (view.getId()) {
            case R.id.change_net1:
                NetworkChangeDialog networkChangeDialog = new NetworkChangeDialog(loginActivity);
                networkChangeDialog.show();
                break;
            case R.id.register:
                Intent intent = new Intent(loginActivity, RegisterParentActivityNew.class);
                loginActivity.startActivity(intent);
                break;
            case R.id.password_del:
                loginActivity.passwordEdit.setText("");
                break;
            case R.id.username_del:
                loginActivity.usernameEdit.setText("");
                break;
            case R.id.forget_pwd_bt:
                loginActivity.showForgetPwdDialog();
                break;
            case R.id.login_by_qq:
                loginActivity.shareMedia = SHARE_MEDIA.QQ;
                loginActivity.startOauthLogin(loginActivity.shareMedia);
                break;
            case R.id.login_by_wx:
                // Only the SHARE_MEDIA.WEIXIN path sets resumeTaskPending before starting OAuth.
                loginActivity.resumeTaskPending = true;
                loginActivity.shareMedia = SHARE_MEDIA.WEIXIN;
                loginActivity.startOauthLogin(loginActivity.shareMedia);
                break;
            case R.id.login_by_xl:
                loginActivity.shareMedia = SHARE_MEDIA.SINA;
                loginActivity.startOauthLogin(loginActivity.shareMedia);
                break;
            case R.id.login_by_zxing:
                Intent scannerIntent = new Intent(loginActivity, QRScannerActivity.class);
                // The app mode is sent as a string, e.g. 0 becomes "0".
                scannerIntent.putExtra("from", "" + loginActivity.appMode);
                loginActivity.startActivity(scannerIntent);
                break;
            case R.id.base_view:
                // The call at the top of onClick has already hidden the keyboard, so this case
                // adds no further effect.
                loginActivity.hideKeyboard();
                break;
            case R.id.choice_close:
                loginActivity.changeNetDialog.dismiss();
                break;
        }
    }

}
