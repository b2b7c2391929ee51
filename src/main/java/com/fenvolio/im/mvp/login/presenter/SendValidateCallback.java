/*
 * Request callback for sending a validation code; every outcome first stops the loading screen. A
 * response with result 0 or less, or a request failure, shows the message and cancels the
 * presenter's countDownTask if one exists. A response that cannot be parsed shows the
 * fail_send_validate toast instead.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class SendValidateCallback extends RequestCallback {
    final LoginPresenter owner;

    SendValidateCallback(LoginPresenter loginPresenter) {
        this.owner = loginPresenter;
    }

    @Override
    public void onProgress(long current, long total, boolean uploadProgress) {

    }

    @Override
    public void onSuccess(String responeseInfo) {

        LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
        try {
            SuperBean superBean = new Gson().fromJson(responeseInfo, SuperBean.class);
            // A positive result needs no action here; e.g. result 1 leaves the countdown running.
            if (superBean.getResult() <= 0) {
                ToastUtils2.showShortToast(owner.view.getContext(), superBean.getMsg());
                // countDownTask may be null, so it is checked before cancel.
                if (owner.countDownTask != null) {
                    owner.countDownTask.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("SuperPhoneVerification E : " + e.toString());
            ToastUtils2.showShortToastResource(owner.view.getContext(), R.string.fail_send_validate);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {

        LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
        ToastUtils2.showShortToast(owner.view.getContext(), msg);
        if (owner.countDownTask != null) {
            owner.countDownTask.cancel();
        }
    }
}
