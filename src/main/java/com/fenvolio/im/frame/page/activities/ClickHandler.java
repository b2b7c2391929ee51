/*
 * Routes taps on the login screen to the matching action on the owning LoginActivity: third-party
 * sign-in, QR scanning, password recovery, registration, clearing a field or logging in with
 * credentials. Every tap first hides the keyboard. Taps are ignored while LoadingProgressHelper
 * reports the activity as loading, so repeated taps during a request do nothing. The handler keeps
 * no state of its own and reads and writes LoginActivity fields directly.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.mvp.login.QRScannerActivity;
import com.fenvolio.im.v2.ch.activities.EditPhoneActivity;
import com.fenvolio.im.v2.ch.activities.RegisterIdentityActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ClickHandler implements View.OnClickListener {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    ClickHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        loginActivity.hideKeyboard();
        if (LoadingProgressHelper.isLoadingActivity(loginActivity)) {
            return;
        }

        // The intent stays null except in the cases that open another screen, and each of those
        // cases assigns it before use.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.login_by_wx:
                // Only the WeChat path sets pendingRelogin before authorization starts; the QQ and
                // Sina paths leave it unchanged.
                loginActivity.pendingRelogin = true;
                // The chosen platform is stored on the activity and then passed to
                // startThirdPartyAuth, so shareMedia always holds the last platform tapped.
                loginActivity.shareMedia = SHARE_MEDIA.WEIXIN;
                loginActivity.startThirdPartyAuth(loginActivity.shareMedia);
                break;
            case R.id.login_by_qq:
                loginActivity.shareMedia = SHARE_MEDIA.QQ;
                loginActivity.startThirdPartyAuth(loginActivity.shareMedia);
                break;
            case R.id.login_by_xl:
                loginActivity.shareMedia = SHARE_MEDIA.SINA;
                loginActivity.startThirdPartyAuth(loginActivity.shareMedia);
                break;
            case R.id.login_by_yangguan:
                intent = new Intent(loginActivity, QRScannerActivity.class);
                // The current appMode goes to the QR scanner as the "from" extra.
                intent.putExtra("from", loginActivity.appMode);
                loginActivity.startActivity(intent);
                break;
            case R.id.forget_pwd_bt:
                intent = new Intent(loginActivity, EditPhoneActivity.class);
                loginActivity.startActivity(intent);
                break;
            case R.id.title_finish:
                intent = new Intent(loginActivity, RegisterIdentityActivity.class);
                loginActivity.startActivity(intent);
                break;
            case R.id.username_del:
                loginActivity.usernameEdit.setText("");
                break;
            case R.id.password_del:
                loginActivity.passwordEdit.setText("");
                break;
            case R.id.login_btn:
                // Both fields are passed untrimmed, with null as the last argument, as
                // LoginConfirmListener also does.
                loginActivity.loginWithCredentials(loginActivity, loginActivity.usernameEdit.getText().toString(),
                        loginActivity.passwordEdit.getText().toString(), null);
                break;
            case R.id.base_view:
                loginActivity.hideKeyboard();
                break;
            default:
                break;
        }
    }
}
