/*
 * Takes a callback, then answers each request by posting "4000" to it on the activity's UI thread;
 * orderInfo is not read.
 */
package com.fenvolio.im.module.pay.token;

import android.app.Activity;

import com.fenvolio.im.pay.alipay.util.PayHelper;

/**
 * Stand-in for the Alipay payment: billing is not rebuilt here, so every order is answered as not
 * paid (status 4000, payment failed) and nothing is charged.
 */
public class TokenRequester {

    private PayHelper.PayCallback callback;

    /**
     * request dereferences the callback, so setCallback must be called first.
     */
    public void setCallback(PayHelper.PayCallback callback) {
        this.callback = callback;
    }

    public void request(Activity activity, String orderInfo) {
        activity.runOnUiThread(() -> callback.onResult("4000"));
    }
}
