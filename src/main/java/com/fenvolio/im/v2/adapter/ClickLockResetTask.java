/*
 * Runnable, posted with a delay, that clears the static click lock shared by all RecommendAdapter
 * instances.
 */
package com.fenvolio.im.v2.adapter;

class ClickLockResetTask implements Runnable {
    final RecommendAdapter.RecommendViewHolder holder;

    ClickLockResetTask(RecommendAdapter.RecommendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RecommendAdapter.isClickLocked = false;
    }
}
