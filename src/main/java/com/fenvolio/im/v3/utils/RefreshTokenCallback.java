package com.fenvolio.im.v3.utils;

import com.fenvolio.im.v3.bean.RefreshTokenBean;
import com.google.gson.F;
import com.google.gson.Gson;

import java.io.IOException;

final class RefreshTokenCallback implements i.i_2 {

    @Override
    public void onFailure(i.h_2 call, IOException e) {
    }

    @Override
    public void onResponse(i.h_2 call, i.T response) throws IOException {
        // Nothing is saved when the response fails or has no body.
        if (!response.M() || response.D() == null) return;

        try {
            String json = response.D().string();
            Gson gson2 = new Gson();
            RefreshTokenBean bean = gson2.fromJson(json, RefreshTokenBean.class);
            // A missing data object throws a NullPointerException, which neither catch clause
            // handles.
            AuthApi.saveAccessToken(bean.getData().getAccessToken());
            AuthApi.saveTokenDeadline(bean.getData().getDeadline());
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (F e) {
            e.printStackTrace();
        }
    }
}
