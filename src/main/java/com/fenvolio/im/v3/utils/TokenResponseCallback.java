/*
 * Turns the HTTP reply to a token request into a TokenCallback result. A transport failure is
 * reported as a NetworkException, and a non-success status or a missing body as an
 * HttpStatusException with the status code.
 */
package com.fenvolio.im.v3.utils;

import com.fenvolio.im.http2.HttpStatusException;
import com.fenvolio.im.http.exception.NetworkException;
import com.fenvolio.im.http2.ServerException;
import com.fenvolio.im.v3.bean.TokenBean;
import com.google.gson.Gson;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

final class TokenResponseCallback implements okhttp3.Callback {
    final AuthApi.TokenCallback callback;

    TokenResponseCallback(AuthApi.TokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NotNull okhttp3.Call call, @NotNull IOException e) {
        callback.onError(new NetworkException("token获取失败: " + e.getMessage()));
    }

    @Override
    public void onResponse(@NotNull okhttp3.Call call, @NotNull okhttp3.Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            callback.onError(new HttpStatusException("token访问失败: " + response.code()));
            return;
        }

        // The token goes to the caller before it is saved. Any exception in this block becomes a
        // ServerException, including a null bean, an error thrown by onSuccess or by the saves. In
        // those last cases the caller may get onSuccess and then onError.
        try {
            String json = response.body().string();
            Gson gson = new Gson();
            TokenBean bean = gson.fromJson(json, TokenBean.class);
            callback.onSuccess(bean.getAccess_token());
            AuthApi.saveAccessToken(bean.getAccess_token());
            AuthApi.saveTokenDeadline(bean.getDeadline());
        } catch (Exception e) {
            callback.onError(new ServerException("token解析失败"));
        }
    }
}
