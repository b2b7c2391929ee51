/*
 * Clears the shared submitting flag when run; the stored holder is not read by run.
 */
package com.fenvolio.im.v3.nschool.adapter;

class ResetRunnable implements Runnable {
    final RecommendAdapter.RecommendViewHolder holder;

    ResetRunnable(RecommendAdapter.RecommendViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RecommendAdapter.submitting = false;
    }
}
