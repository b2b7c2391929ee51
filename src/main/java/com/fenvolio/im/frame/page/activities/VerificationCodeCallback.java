/*
 * Handles the server reply to a verification code request for the activity screen. Both the
 * success path and the failure path first stop the loading indicator on that activity. A reply
 * treated as a rejection shows a toast and stops the screen's pending countdown. The reply is
 * parsed with Gson into a SuperBean, whose result and message decide the outcome.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class VerificationCodeCallback extends RequestCallback {

    final SuperPhoneVerification verification;

    /**
     * 发验证码回调接口
     */
    VerificationCodeCallback(SuperPhoneVerification verification) {
        this.verification = verification;
    }

    @Override
    public void onSuccess(String jsonData) {
        // Successfully send
        LoadingProgressHelper.stopLoadingActivity(verification);

        try {
            SuperBean succ = new Gson().fromJson(jsonData, SuperBean.class);
            // A result of zero or below counts as rejected, so the server's message is shown and
            // the countdown is stopped. A positive result changes nothing here.
            if (succ.getResult() <= 0) {
                ToastUtils2.showShortToast(verification, succ.getMsg());
                if (verification.pendingRequest != null) {
                    verification.pendingRequest.stopCountdown();
                }
            }
        } catch (Exception e) {
            // A reply Gson cannot parse lands here, and so does an empty reply that leaves the
            // bean null. In either case only the fixed failure text resource is shown.
            e.printStackTrace();
            Logger.verbose("SuperPhoneVerification E : " + e.toString());
            ToastUtils2.showShortToastResource(verification,R.string.fail_send_validate);
        }

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        // Transport failures show the message passed in by the request layer and stop the
        // countdown, after clearing the loading indicator.
        LoadingProgressHelper.stopLoadingActivity(verification);
        ToastUtils2.showShortToast(verification, msg);
        if (verification.pendingRequest != null) {
            verification.pendingRequest.stopCountdown();
        }
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
    }

}
