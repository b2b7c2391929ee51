/*
 * Ready listener for GalneRexActivity whose only effect, on onReady, is a short toast; it neither
 * closes the screen nor retries.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.galnerex.mrouter.callback.ReadyListener;

class GalneRexTokenInvalidCallback implements ReadyListener {

    private final GalneRexActivity activity;

    GalneRexTokenInvalidCallback(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady() {
        ToastUtils2.showShortToast(activity, "token失效，请返回重试");
    }

}
