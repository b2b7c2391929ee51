/*
 * Loads the list of selectable server URLs and caches it in presenter.urlResult before opening the
 * URL dialog. The response's data field is decrypted with DesCipher using the key from
 * R.string.web_pwd_key. It is then URL-decoded as UTF-8 and parsed into BUrlResultData.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;
import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.device.DesCipher;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.GetUrlConfigBean;
import com.google.gson.Gson;

import java.net.URLDecoder;

import com.lidroid.xutils.exception.HttpException;

class NetUrlConfigCallback extends RequestCallback {
    final LoginFlowManager presenter;
    final Activity activity;

    NetUrlConfigCallback(LoginFlowManager presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        try {
            GetUrlConfigBean getUrlBean = new Gson().fromJson(str, GetUrlConfigBean.class);
            try {
                // A result below 1 shows the server message and leaves urlResult as it was, so the
                // next transform action loads it again.
                if (getUrlBean.getResult() < 1) {
                    ToastUtils2.showShortToast(this.activity, getUrlBean.getMsg());
                    return;
                }
                presenter.urlResult = new Gson().fromJson(URLDecoder.decode(new DesCipher(this.activity.getString(R.string.web_pwd_key)).decrypt(getUrlBean.getData()), "utf-8"), BUrlResultData.class);
                this.presenter.showUrlDialog(this.activity);
            } catch (Exception e) {
                Log.i("getNetUrl", e.toString());
                ToastUtils2.showShortToastResource(this.activity, R.string.net_error);
            }
        } catch (Exception e2) {
            Log.i("getNetUrl", e2.toString());
            ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.net_error);
    }
}
