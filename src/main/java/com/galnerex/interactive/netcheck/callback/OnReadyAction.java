package com.galnerex.interactive.netcheck.callback;

import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;

/**
 * Engine ready listener that forwards to the presenter through access$4500 and passes no
 * arguments.
 */
final class OnReadyAction implements XSSoundEngineHelper.OnReadyListener {
    private final NetCheckPresenter presenter;

    private OnReadyAction(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static XSSoundEngineHelper.OnReadyListener create(NetCheckPresenter presenter) {
        return new OnReadyAction(presenter);
    }

    @Override
    public void onReady() {
        NetCheckPresenter.access$4500(this.presenter);
    }
}
