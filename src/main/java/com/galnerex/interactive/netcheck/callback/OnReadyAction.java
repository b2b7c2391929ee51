/*
 * Connects the sound engine helper's ready callback to the presenter's readyLatch.
 */
package com.galnerex.interactive.netcheck.callback;

import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;

/**
 * Engine ready listener that releases the presenter's wait for a ready engine.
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
        // Each call lowers the latch count by one; when it reaches zero, threads blocked in await
        // on it resume, and later calls change nothing.
        this.presenter.readyLatch.countDown();
    }
}
