/*
 * Runs on its own thread, holding the adapter only to post one message through its handler after a
 * fixed pause.
 */
package com.example.ui.adapter;

/**
 * After a failed page load, waits a moment and then tells the adapter's handler (message 1) to
 * turn load-more on again, so the user can retry by scrolling.
 */
class LoadErrorThread extends Thread {

    /**
     * One second.
     */
    private static final long RETRY_DELAY_MS = 1000L;

    private final RefreshAppAdapter adapter;

    LoadErrorThread(RefreshAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(RETRY_DELAY_MS);
        } catch (InterruptedException e) {
            // If interrupted during the pause, it returns without sending, so load-more stays off.
            return;
        }
        adapter.mAdapterHandler.sendEmptyMessage(1);
    }
}
