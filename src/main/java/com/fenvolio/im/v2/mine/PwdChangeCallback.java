/*
 * Handles the password-change response for EditPwdActivity. On success it hides the loading
 * screen, parses the body into a SuperBean with Gson and toasts its message. A result above 0
 * saves the new password through UserInfoUtil and closes the screen. A parse error shows net_error
 * and an HTTP failure toasts its message, and both leave the screen open for another try.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class PwdChangeCallback extends RequestCallback {

    final EditPwdActivity activity;
    /**
     * The new password, stored locally only after the server reports success.
     */
    final String password;

    PwdChangeCallback(EditPwdActivity activity, String newPwd) {
        this.activity = activity;
        this.password = newPwd;
    }

    @Override
    public void onSuccess(String result) {

        // The loading screen is stopped before parsing, so it closes even if parsing throws.
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            SuperBean superBean = new Gson().fromJson(result, SuperBean.class);
            ToastUtils2.showShortToast(activity.getActivity(), superBean.getMsg());
            // A result of 0 or below still toasts the server message but keeps the screen open.
            if (superBean.getResult() > 0) {
                UserInfoUtil.savePassword(this.password, activity.getApplicationContext());
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean b) {
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        ToastUtils2.showShortToast(activity.getSelf(), msg);
    }
}
