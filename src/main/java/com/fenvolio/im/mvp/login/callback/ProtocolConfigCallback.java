/*
 * Applies the server's protocol configuration before login continues. On a valid reply it installs
 * domain and item URL settings through DomainConfig and sets the secure flag from isUsedSecurity.
 * It then resets the session, reloads user data through the LoginFlowManager singleton and passes
 * the bean to applyProtocolConfig. A failed request, a JSON syntax error or a rejected reply calls
 * applyProtocolConfig with null instead.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;
import android.util.Log;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.xhttp.bean.GetProtocolConfigBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import com.lidroid.xutils.exception.HttpException;

class ProtocolConfigCallback extends RequestCallback {
    final LoginFlowManager presenter;
    final Activity activity;

    ProtocolConfigCallback(LoginFlowManager presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        try {
            GetProtocolConfigBean protocolBean = new Gson().fromJson(str, GetProtocolConfigBean.class);
            // A non-null bean, result 1 and non-null data are required; anything else falls
            // through to the null path.
            if (protocolBean != null && protocolBean.getResult() == 1 && protocolBean.getData() != null) {
                DomainConfig.applyUrlConfigWithEcampus(C2HW_Application.getAppContext(), protocolBean.getData().getDomainConfig(), protocolBean.getData().getItemConfig());
                // Only the value 1 turns security on; any other number, such as 0 or 2, turns it
                // off.
                if (protocolBean.getData().getIsUsedSecurity() == 1) {
                    DomainConfig.setSecure(true);
                } else {
                    DomainConfig.setSecure(false);
                }
                // The session reset follows the domain and security changes and comes before
                // loadUserData, so user data is requested after the new configuration is in place.
                SessionManager.resetSession(C2HW_Application.getAppContext());
                LoginFlowManager.getInstance().loadUserData(activity);
                this.presenter.applyProtocolConfig(activity, protocolBean);
                return;
            }
            this.presenter.applyProtocolConfig(activity, null);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            this.presenter.applyProtocolConfig(activity, null);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        // Progress is only logged; no state changes until the request succeeds or fails.
        Log.d("result", "loading");
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Log.d("result", msg);
        this.presenter.applyProtocolConfig(activity, null);
    }
}
