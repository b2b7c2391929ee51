/*
 * Wraps a presenter as an RxJava Consumer whose accept casts each received value to Integer and
 * hands both to NetCheckPresenter.access$5700.
 */
package com.galnerex.interactive.netcheck.callback;

final class IntConsumer4 implements io.reactivex.functions.Consumer {
    private final NetCheckPresenter presenter;

    private IntConsumer4(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(NetCheckPresenter presenter) {
        return new IntConsumer4(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Any value that is not an Integer makes this cast throw ClassCastException.
        NetCheckPresenter.access$5700(this.presenter, (Integer) object);
    }
}
