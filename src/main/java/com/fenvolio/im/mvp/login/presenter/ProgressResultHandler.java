/*
 * Handles the reply after the user accepts the protocol. On result 1 it closes the protocol dialog
 * when one exists and logs in again with the presenter's phone and the loginName given at
 * construction. Otherwise the server message is toasted. Toasts go through the application
 * context, since this handler holds no activity.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 协议确认回调
 */
class ProgressResultHandler extends RequestCallback {
    final LoginPresenter presenter;
    final String loginName;

    ProgressResultHandler(LoginPresenter presenter, String loginName) {
        this.presenter = presenter;
        this.loginName = loginName;
    }

    @Override
    public void onSuccess(String s) {
        try {
            SuperBean bean = new Gson().fromJson(s, SuperBean.class);
            if (bean.getResult() == 1) {
                if (presenter.protocolDialog != null) {
                    presenter.protocolDialog.dismiss();
                }
                // The cast selects the loginWithName overload whose third parameter is a String.
                presenter.loginWithName(presenter.phone, loginName, (String) null);
            } else {
                ToastUtils2.showShortToast(C2HW_Application.getAppContext(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        ToastUtils2.showShortToast(C2HW_Application.getAppContext(), reason);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {

    }
}
