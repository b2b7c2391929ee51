/*
 * Wraps a presenter as an RxJava Consumer whose accept casts each received value to Integer and
 * hands both to NetCheckPresenter.access$5200.
 */
package com.galnerex.interactive.netcheck.callback;

final class IntConsumer implements io.reactivex.functions.Consumer {
    private final NetCheckPresenter presenter;

    private IntConsumer(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static io.reactivex.functions.Consumer create(NetCheckPresenter presenter) {
        return new IntConsumer(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Any value that is not an Integer makes this cast throw ClassCastException.
        NetCheckPresenter.access$5200(this.presenter, (Integer) object);
    }
}
