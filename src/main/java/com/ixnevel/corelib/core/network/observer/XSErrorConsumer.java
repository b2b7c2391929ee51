/*
 * Consumer for RxJava error callbacks that takes any Throwable and does nothing with it.
 */
package com.ixnevel.corelib.core.network.observer;

public class XSErrorConsumer implements io.reactivex.functions.Consumer<java.lang.Throwable> {

    /**
     * Each call creates a new instance; the type holds no state.
     */
    public static XSErrorConsumer instance() {
        return new XSErrorConsumer();
    }

    @Override
    public void accept(Throwable throwable) {

    }
}
