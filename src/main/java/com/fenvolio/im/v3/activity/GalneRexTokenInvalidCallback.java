package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.ToastUtils2;

/**
 * Shows a toast only; the screen stays open for the user to go back.
 */
class GalneRexTokenInvalidCallback implements com.galnerex.mrouter.a.g_2 {

    private final GalneRexActivity activity;

    GalneRexTokenInvalidCallback(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        ToastUtils2.showToast(activity, "token失效，请返回重试");
    }

}
