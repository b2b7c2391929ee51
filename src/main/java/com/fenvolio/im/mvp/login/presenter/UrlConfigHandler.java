/*
 * Fetches domain configuration that arrives in encrypted form. A result below 1 shows the server
 * message. Otherwise the data string is decrypted with a DesCipher keyed by the web_pwd_key string
 * resource, URL-decoded as UTF-8 and parsed into BUrlResultData. The result is stored on the
 * presenter's urlResult, and then showUrlDialog is called.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.frame.xhttp.bean.GetUrlConfigBean;
import com.fenvolio.im.device.DesCipher;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

import java.net.URLDecoder;

/**
 * 获取域名配置回调
 */
class UrlConfigHandler extends RequestCallback {
    final LoginPresenter presenter;

    UrlConfigHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        try {
            GetUrlConfigBean bean = new Gson().fromJson(s, GetUrlConfigBean.class);
            // The outer try covers only the first parse. Everything after it, including a null
            // bean, is caught here and toasted through the activity.
            try {
                if (bean.getResult() < 1) {
                    ToastUtils2.showShortToast(presenter.view.getActivity(), bean.getMsg());
                    return;
                }
                DesCipher desCipher = new DesCipher(presenter.view.getActivity().getString(R.string.web_pwd_key));
                String info = desCipher.decrypt(bean.getData());
                info = URLDecoder.decode(info, "utf-8");
                // If decryption, decoding or this parse throws, the assignment never happens and
                // the previous urlResult stays in place.
                presenter.urlResult = new Gson().fromJson(info, BUrlResultData.class);
                presenter.showUrlDialog();
            } catch (Exception e) {
                Log.i("getNetUrl", e.toString());
                ToastUtils2.showShortToastResource(presenter.view.getActivity(), R.string.net_error);
            }
        } catch (Exception e) {
            Log.i("getNetUrl", e.toString());
            ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.net_error);

        }
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.net_error);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {

    }
}
