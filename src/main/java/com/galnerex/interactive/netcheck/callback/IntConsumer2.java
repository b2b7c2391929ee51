package com.galnerex.interactive.netcheck.callback;

/**
 * Casts each received value to Integer and forwards it through access$5600. Any other type throws
 * ClassCastException.
 */
final class IntConsumer2 implements g.a.e.g_2 {
    private final NetCheckPresenter presenter;

    private IntConsumer2(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static g.a.e.g_2 create(NetCheckPresenter presenter) {
        return new IntConsumer2(presenter);
    }

    @Override
    public void accept(Object object) throws Exception {
        NetCheckPresenter.access$5600(this.presenter, (Integer) object);
    }
}
