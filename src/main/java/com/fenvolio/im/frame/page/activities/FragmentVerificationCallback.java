/*
 * Handles the server reply to a verification code request for the fragment screen. Both the
 * success path and the failure path first stop the loading indicator on the fragment's activity. A
 * reply treated as a rejection shows a toast and stops the fragment's pending countdown. The reply
 * is parsed with Gson into a SuperBean, whose result and message decide the outcome.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

class FragmentVerificationCallback extends RequestCallback {

    final SuperPhoneVerificationF fragment;

    /**
     * 发验证码回调接口
     */
    FragmentVerificationCallback(SuperPhoneVerificationF fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String jsonData) {
        // Successfully send
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());

        try {
            SuperBean succ = new Gson().fromJson(jsonData, SuperBean.class);
            // A result of zero or below counts as rejected, so the server's message is shown and
            // the countdown is stopped. A positive result changes nothing here.
            if (succ.getResult() <= 0) {
                ToastUtils2.showShortToast(fragment.getActivity(), succ.getMsg());
                if (fragment.pendingRequest != null) {
                    fragment.pendingRequest.stopCountdown();
                }
            }
        } catch (Exception e) {
            // A reply Gson cannot parse lands here, and so does an empty reply that leaves the
            // bean null. In either case only the fixed failure text resource is shown.
            e.printStackTrace();
            Logger.verbose("SuperPhoneVerification E : " + e.toString());
            ToastUtils2.showShortToastResource(fragment.getActivity(),R.string.fail_send_validate);
        }

    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        // Transport failures show the message passed in by the request layer and stop the
        // countdown, after clearing the loading indicator.
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        ToastUtils2.showShortToast(fragment.getActivity(), msg);
        if (fragment.pendingRequest != null) {
            fragment.pendingRequest.stopCountdown();
        }
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
    }

}
