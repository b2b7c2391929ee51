/*
 * Handles the reply to a token refresh call. A successful body is parsed as a RefreshTokenBean,
 * and its access token and deadline are saved through AuthApi. Transport failures, non-success
 * responses, a null bean and parse errors all end without any change or report.
 */
package com.fenvolio.im.v3.utils;

import com.fenvolio.im.v3.bean.RefreshTokenBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.io.IOException;

final class RefreshTokenCallback implements okhttp3.Callback {

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) return;

        try {
            // The body can be read only once. A read error or bad JSON is only printed.
            String json = response.body().string();
            Gson gson2 = new Gson();
            RefreshTokenBean bean = gson2.fromJson(json, RefreshTokenBean.class);
            // Nothing is saved when the response has no data object.
            if (bean == null || bean.getData() == null) return;
            AuthApi.saveAccessToken(bean.getData().getAccessToken());
            AuthApi.saveTokenDeadline(bean.getData().getDeadline());
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
