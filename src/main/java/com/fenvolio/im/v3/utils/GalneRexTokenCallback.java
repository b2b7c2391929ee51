/*
 * Handles the reply to the token request. It parses the JSON with Gson, saves the login and access
 * tokens into preferences, and writes the outcome into the static flag
 * GalneRexTokenManager.tokenValid, which requestToken returns.
 */
package com.fenvolio.im.v3.utils;

import android.content.Context;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.GetSinSoundTokenBean;
import com.google.gson.Gson;

final class GalneRexTokenCallback implements HttpCallback {

    final Context context;

    GalneRexTokenCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(String msg) {
        // Any error clears the shared flag, but the tokens already stored in preferences are left
        // untouched.
        GalneRexTokenManager.tokenValid = false;
    }

    @Override
    public void onNetworkError(String msg) {
        // Network failures clear the flag in the same way as server errors.
        GalneRexTokenManager.tokenValid = false;
    }

    @Override
    public void onSuccess(String result) {
        // tokenValid is set true only when the body parses and result is positive; the
        // saved tokens only change when result is above zero.
        GetSinSoundTokenBean getSinSoundTokenBean = new Gson().fromJson(result, GetSinSoundTokenBean.class);
        GalneRexTokenManager.tokenValid = getSinSoundTokenBean != null && getSinSoundTokenBean.getResult() > 0;
        if (getSinSoundTokenBean != null) {
            if (getSinSoundTokenBean.getResult() > 0) {
                if (getSinSoundTokenBean.getData() != null) {
                    PreferenceUtils.putString(context, "sing_sound_login_token", getSinSoundTokenBean.getData().getLoginToken());
                    PreferenceUtils.putString(context, "sing_sound_access_token", getSinSoundTokenBean.getData().getAccessToken());
                } else {
                    // A positive result that carries no data stores null for both tokens.
                    // ensureToken then sees an empty login token on its next call and requests a
                    // fresh one. This callback never writes the stored deadline.
                    PreferenceUtils.putString(context, "sing_sound_login_token", null);
                    PreferenceUtils.putString(context, "sing_sound_access_token", null);
                }
            }
        }
    }
}
