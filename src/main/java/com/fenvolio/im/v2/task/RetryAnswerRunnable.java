/*
 * Deferred task that asks the submit callback's activity to fetch its answer data again.
 */
package com.fenvolio.im.v2.task;

class RetryAnswerRunnable implements Runnable {
    final TestPaperSubmitCallback callback;

    RetryAnswerRunnable(TestPaperSubmitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.fetchAnswerData();
    }
}
