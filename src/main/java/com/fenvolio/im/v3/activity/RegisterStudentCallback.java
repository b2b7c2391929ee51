/*
 * Handles the third-party student registration response sent by OtherLoginRegisterClickListener.
 * On a positive result it saves the account, the child name and the logged-in flag, calls
 * finishAll, reopens login with type 6, and closes the register screen. Otherwise it shows a
 * toast.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.HttpCallback;
import com.google.gson.Gson;

class RegisterStudentCallback implements HttpCallback {
    final OtherLoginRegisterClickListener owner;

    final String account;
    final String childName;

    RegisterStudentCallback(OtherLoginRegisterClickListener owner, String account, String childName) {
        this.owner = owner;
        this.account = account;
        this.childName = childName;
    }

    @Override
    public void onSuccess(String response) {
        // The loading view stops before parsing, so it ends on success, server rejection and parse
        // errors alike.
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getSelf());
        try {
            Gson gson = new Gson();
            SuperBean data = gson.fromJson(response, SuperBean.class);
            // Only a result above zero counts as success; zero or below shows the server message.
            if (data.getResult() > 0) {
                PreferenceUtils.putString(owner.activity.getSelf(), "user_name", account);
                PreferenceUtils.putString(owner.activity.getSelf(), "childName", childName);
                PreferenceUtils.putBoolean(owner.activity.getSelf(), "is_login", true);
                ExitApplication.getInstance().finishAll();
                owner.activity.openLoginWithType("6");
                owner.activity.finish();
            } else {
                ToastUtils2.showShortToast(owner.activity.getSelf(), data.getMsg());
            }
        } catch (Exception e) {
            // Malformed JSON, or a null parse from an empty response, ends here with the
            // fail_complete toast.
            e.printStackTrace();
            Logger.verbose("registeredStudent E : " + e.toString());
            ToastUtils2.showShortToastResource(owner.activity.getSelf(), R.string.fail_complete);
        }
    }

    @Override
    public void onError(String msg) {
        // Errors from onError log the message and show the same fail_complete toast as a parse
        // failure.
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getSelf());
        Logger.verbose("registeredStudent E : " + msg);
        ToastUtils2.showShortToastResource(owner.activity.getSelf(), R.string.fail_complete);
    }

    @Override
    public void onNetworkError(String msg) {

    }
}
