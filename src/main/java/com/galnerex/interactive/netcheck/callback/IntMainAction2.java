/*
 * Binds a presenter and an int fixed at creation into a UIThreadUtil.OnMainAction; each time
 * action runs, it passes both to NetCheckPresenter.access$5800.
 */
package com.galnerex.interactive.netcheck.callback;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class IntMainAction2 implements UIThreadUtil.OnMainAction {
    private final NetCheckPresenter presenter;
    /**
     * Set once in the constructor, so every run of action passes the same number.
     */
    private final int value;

    private IntMainAction2(NetCheckPresenter presenter, int value) {
        this.presenter = presenter;
        this.value = value;
    }

    public static UIThreadUtil.OnMainAction create(NetCheckPresenter presenter, int value) {
        return new IntMainAction2(presenter, value);
    }

    @Override
    public void action() {
        NetCheckPresenter.access$5800(this.presenter, this.value);
    }
}
