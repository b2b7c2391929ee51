/*
 * Wraps a presenter as a UIThreadUtil.OnMainAction whose action calls
 * NetCheckPresenter.access$6100 with it and carries no other data.
 */
package com.galnerex.interactive.netcheck.callback;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class MainAction3 implements UIThreadUtil.OnMainAction {
    private final NetCheckPresenter presenter;

    private MainAction3(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each call makes a new instance.
     */
    public static UIThreadUtil.OnMainAction create(NetCheckPresenter presenter) {
        return new MainAction3(presenter);
    }

    @Override
    public void action() {
        NetCheckPresenter.access$6100(this.presenter);
    }
}
