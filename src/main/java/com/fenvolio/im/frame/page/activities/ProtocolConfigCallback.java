/*
 * Fetches platform protocol config after a login reply and before login finishes. A usable reply
 * (non-null, result 1, data present) applies its domain and item config, sets the secure flag and
 * rebuilds the session. An unusable reply, a JSON syntax error or a transport failure skips the
 * config but still calls onLoginSuccess with the same LoginBean. Either way the config lookup does
 * not stop login in these handled cases.
 */
package com.fenvolio.im.frame.page.activities;

import android.util.Log;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.xhttp.bean.GetProtocolConfigBean;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.lidroid.xutils.exception.HttpException;

class ProtocolConfigCallback extends RequestCallback {
    final LoginBean loginBean;
    final LoginActivity loginActivity;

    ProtocolConfigCallback(LoginActivity outer, LoginBean loginBean) {
        this.loginActivity = outer;
        this.loginBean = loginBean;
    }

    @Override
    public void onSuccess(String result) {
        try {
            Gson gson = new Gson();
            GetProtocolConfigBean getProtocolConfigBean = gson.fromJson(result, GetProtocolConfigBean.class);

            if (getProtocolConfigBean != null && getProtocolConfigBean.getResult() == 1 && getProtocolConfigBean.getData() != null) {
                DomainConfig.applyUrlConfigWithEcampus(loginActivity.getApplicationContext(),
                        getProtocolConfigBean.getData().getDomainConfig(), getProtocolConfigBean.getData().getItemConfig());

                // Only a value of exactly 1 turns security on; 0, or any other value such as 2,
                // turns it off.
                if (getProtocolConfigBean.getData().getIsUsedSecurity() == 1) {
                    DomainConfig.setSecure(true);
                } else {
                    DomainConfig.setSecure(false);
                }
                // The session reset comes after applying the config and the secure flag, so a
                // session rebuilt here can use the new values.
                SessionManager.resetSession(loginActivity.getApplicationContext());
                loginActivity.onLoginSuccess(loginBean);
            } else {
                loginActivity.onLoginSuccess(loginBean);
            }
        } catch (JsonSyntaxException j) {
            j.printStackTrace();
            loginActivity.onLoginSuccess(loginBean);
        }
    }

    @Override
    public void onProgress(long count, long current, boolean done) {
        // Progress is only logged and does not affect the flow.
        Log.d("result", "loading");
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d("result", msg);
        //平台接口有问题时，无视，正常登录。
        loginActivity.onLoginSuccess(loginBean);
    }
}
