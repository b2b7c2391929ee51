/*
 * Loads the server URL list for the change-network dialog. A result below 1 shows the server's
 * message. Otherwise the data is decrypted with DesCipher using the web_pwd_key string resource,
 * URL-decoded as UTF-8 and parsed into BUrlResultData, which is stored on the activity before the
 * dialog is shown.
 */
package com.fenvolio.im.v3.activity;

import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.GetUrlConfigBean;
import com.fenvolio.im.device.DesCipher;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.net.URLDecoder;

class ServerUrlCallback extends RequestCallback {
    final LoginActivityNew activity;

    ServerUrlCallback(LoginActivityNew lan) {
        this.activity = lan;
    }

    @Override
    public void onSuccess(String result) {
        try {
            GetUrlConfigBean bean = new Gson().fromJson(result, GetUrlConfigBean.class);
            if (bean.getResult() < 1) {
                ToastUtils2.showShortToast(this.activity.getApplicationContext(), bean.getMsg());
                return;
            }
            String urlStr = new DesCipher(this.activity.getString(R.string.web_pwd_key)).decrypt(bean.getData());
            urlStr = URLDecoder.decode(urlStr, "utf-8");
            // Stored before showChangeNetDialog, so that dialog can use it, and so can
            // LoginRetryClickListener on later retries.
            this.activity.urlResultData = new Gson().fromJson(urlStr, BUrlResultData.class);
            this.activity.showChangeNetDialog();
        } catch (Exception e) {
            Log.i("getNetUrl", e.toString());
            ToastUtils2.showShortToastResource(this.activity.getApplicationContext(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUpload) {
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ToastUtils2.showShortToastResource(this.activity.getApplicationContext(), R.string.net_error);
    }
}
