/*
 * Handles the answer to the forgotten-password phone check. Every outcome first stops the loading
 * indicator. On a positive result the phone form is hidden. If the phone has several accounts, the
 * list is stored on the activity for showIdentityOptions and the choice layout is shown. If it has
 * one, that account's jid is saved and the new-password layout is shown.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * The phone number of the forgotten-password dialog was checked: with one account on it the new
 * password is asked for at once, with several the user first picks the account.
 */
class PhoneValidateCallback extends RequestCallback {
    final LoginActivityNew activity;

    PhoneValidateCallback(LoginActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            PhoneVaildateBean bean = new Gson().fromJson(result, PhoneVaildateBean.class);
            // A zero or negative result keeps the phone form open and shows the server's own
            // message.
            if (bean.getResult() <= 0) {
                ToastUtils2.showShortToast(activity, bean.getMsg());
                return;
            }
            activity.forgetPwdLayout.setVisibility(View.GONE);
            // The account count decides the next step: with 2 accounts the user must pick one, and
            // with 1 the account is fixed.
            if (bean.data.typeList.size() > 1) {
                activity.phoneUsers = bean.data.typeList;
                activity.showIdentityOptions();
                activity.chooseLayout.setVisibility(View.VISIBLE);
            } else {
                // The jid saved here is the one ResetPasswordClickListener later reads through
                // UserInfoUtil.getJid.
                UserInfoUtil.saveJid(bean.data.typeList.get(0).jid, activity);
                activity.alterLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Malformed JSON, a null bean, missing data or an empty typeList (get(0) throws) all
            // end here with the validation-failure toast.
            ToastUtils2.showShortToastResource(activity, R.string.fail_validate);
        }
    }

    @Override
    public void onProgress(long current, long total, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity, msg);
    }
}
