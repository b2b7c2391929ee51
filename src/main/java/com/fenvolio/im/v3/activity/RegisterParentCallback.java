/*
 * Handles the parent-registration response. The loading view stops first in every case. A result
 * above zero continues to login with the stored account and password. Other results, parse errors
 * and HTTP failures show a toast.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class RegisterParentCallback extends RequestCallback {
    final RegisterParentActivityNew activity;

    final String account;
    final String password;

    RegisterParentCallback(RegisterParentActivityNew activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(long progress, long total, boolean done) {

    }

    @Override
    public void onSuccess(String response) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            Gson gson = new Gson();
            SuperBean data = gson.fromJson(response, SuperBean.class);
            // A result of 1 or more counts as success; 0 or a negative value shows the server's
            // msg field.
            if (data.getResult() > 0) {
                activity.goToLoginWithAccount(account, password, null);
            } else {
                ToastUtils2.showShortToast(activity.getSelf(), data.getMsg());
            }
        } catch (Exception e) {
            // Malformed JSON lands here and shows fail_validate. So does a null parse from an
            // empty response, because getResult throws on null.
            e.printStackTrace();
            Logger.verbose("registeredParent E : " + e.toString());
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.fail_validate);
        }
    }

    @Override
    public void onFailure(HttpException error, String response) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        // The raw response text is shown as the toast message.
        ToastUtils2.showShortToast(activity.getSelf(), response);
    }
}
