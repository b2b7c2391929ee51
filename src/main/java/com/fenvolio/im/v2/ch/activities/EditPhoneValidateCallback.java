/*
 * Handles the phone validation reply and picks the next step from the returned account list. More
 * than one entry opens the identity chooser with the whole data object. Otherwise the password
 * edit screen opens with the first entry's jid. The loading indicator is stopped in both the
 * success and failure paths.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class EditPhoneValidateCallback extends RequestCallback {
    final EditPhoneActivity activity;
    final String phone;

    EditPhoneValidateCallback(EditPhoneActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String responseString) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            PhoneVaildateBean phoneVaildateBean = new Gson().fromJson(responseString, PhoneVaildateBean.class);
            if (phoneVaildateBean.getResult() > 0) {
                // A list of size 2 goes to the chooser, and a list of size 1 goes straight to the
                // password edit screen.
                if (phoneVaildateBean.data.typeList.size() > 1) {
                    Intent intent = new Intent(activity.getSelf(), EditPwdIdentityActivity.class);
                    intent.putExtra("tag_phone", phone);
                    intent.putExtra("tag_type", phoneVaildateBean.data);
                    activity.startActivity(intent);
                } else {
                    Intent intent = new Intent(activity.getSelf(), PwdEditActivity.class);
                    intent.putExtra("tag_phone", phone);
                    // An empty typeList makes get(0) throw. The catch below then shows the
                    // validation-failed toast instead of navigating.
                    intent.putExtra("tag_jid", phoneVaildateBean.data.typeList.get(0).jid);
                    activity.startActivity(intent);
                }
            } else {
                ToastUtils2.showShortToast(activity, phoneVaildateBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("validatePhone " + e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.fail_validate);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String errorMsg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity, errorMsg);
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {

    }
}
