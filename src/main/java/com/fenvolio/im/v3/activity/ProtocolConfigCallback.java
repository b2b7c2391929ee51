/*
 * Applies the domain configuration fetched during login and then continues with
 * handleLoginResponse. Every path ends in handleLoginResponse with the same loginBean: a bad
 * result, a JSON error and a network failure all do. So this configuration is best effort and
 * never stops login.
 */
package com.fenvolio.im.v3.activity;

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
    final LoginActivityNew activity;
    final LoginBean loginBean;

    ProtocolConfigCallback(LoginActivityNew lan, LoginBean bean) {
        this.activity = lan;
        this.loginBean = bean;
    }

    @Override
    public void onSuccess(String result) {
        try {
            GetProtocolConfigBean protocolConfigBean = new Gson().fromJson(result, GetProtocolConfigBean.class);
            // A result other than 1, or missing data, skips all configuration and keeps the
            // current domains.
            if (protocolConfigBean.getResult() != 1 || protocolConfigBean.getData() == null) {
                this.activity.handleLoginResponse(this.loginBean);
                return;
            }
            DomainConfig.applyUrlConfigWithEcampus(this.activity.getApplicationContext(), protocolConfigBean.getData().getDomainConfig(), protocolConfigBean.getData().getItemConfig());
            // The domain and item configs are applied before the security flag. Only
            // getIsUsedSecurity() == 1 turns security on; any other value, such as 0 or 2, turns
            // it off.
            if (protocolConfigBean.getData().getIsUsedSecurity() == 1) {
                DomainConfig.setSecure(true);
            } else {
                DomainConfig.setSecure(false);
            }
            // The session is reset only after the new domains and security mode are in place, and
            // before login goes on.
            SessionManager.resetSession(this.activity.getApplicationContext());
            this.activity.handleLoginResponse(this.loginBean);
        } catch (JsonSyntaxException e1) {
            e1.printStackTrace();
            this.activity.handleLoginResponse(this.loginBean);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {
        Log.d("result", "loading");
    }

    @Override
    public void onFailure(HttpException error, String message) {
        Log.d("result", message);
        this.activity.handleLoginResponse(this.loginBean);
    }
}
