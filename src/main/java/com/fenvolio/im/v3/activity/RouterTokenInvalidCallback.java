/*
 * Runs when the router reports ready after a token failure. It tells the user the token is invalid
 * and to go back and retry, then calls requestTaskData again with 1 and taskIdText.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.galnerex.mrouter.callback.ReadyListener;

class RouterTokenInvalidCallback implements ReadyListener {
    final GalneRexActivityNew activity;

    RouterTokenInvalidCallback(GalneRexActivityNew ssan) {
        this.activity = ssan;
    }

    @Override
    public void onReady() {
        ToastUtils2.showShortToast(this.activity, "token失效，请返回重试");
        GalneRexActivityNew galneRexActivityNew = this.activity;
        galneRexActivityNew.requestTaskData(1, galneRexActivityNew.taskIdText);
    }
}
