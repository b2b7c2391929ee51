/*
 * Only holds the abstract PayCallback. The class has no logic, and using the callback means
 * supplying a subclass that implements all three methods.
 */
package com.fenvolio.im.pay.alipay.util;

/**
 * The Alipay payment outcomes the pay page reacts to.
 */
public class PayHelper {

    /**
     * onPayRequest gets the pay result to report to the server after a payment (status 9000),
     * onProcessing a payment still being confirmed (8000) and onResult any other status code.
     */
    public abstract static class PayCallback {

        public abstract void onPayRequest(String result);

        public abstract void onProcessing();

        public abstract void onResult(String resultStatus);
    }
}
