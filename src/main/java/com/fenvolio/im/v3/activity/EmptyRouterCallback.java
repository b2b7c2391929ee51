/*
 * Supplies a payment module whose openPayment does nothing, so a payment request from the router
 * has no effect.
 */
package com.fenvolio.im.v3.activity;

import com.galnerex.mrouter.account.AppConfig;

class EmptyRouterCallback implements AppConfig.PaymentModule {
    final GalneRexActivityNew activity;

    EmptyRouterCallback(GalneRexActivityNew ssan) {
        this.activity = ssan;
    }

    @Override
    public void openPayment() {
    }
}
