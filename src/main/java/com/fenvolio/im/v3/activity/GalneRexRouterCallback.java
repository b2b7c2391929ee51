/*
 * Supplies the router's AppConfig.PaymentModule for one GalneRexActivity; openPayment returns
 * without doing anything.
 */
package com.fenvolio.im.v3.activity;

import com.galnerex.mrouter.account.AppConfig;

class GalneRexRouterCallback implements AppConfig.PaymentModule {

    private final GalneRexActivity activity;

    GalneRexRouterCallback(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openPayment() {
    }

}
