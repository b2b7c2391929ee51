/*
 * Deferred task that makes the callback's helper fetch the task state again for the callback's
 * taskId.
 */
package com.fenvolio.im.v2.task;

class RetryTaskSubmitRunnable implements Runnable {
    final AnswerStatusCallback callback;

    RetryTaskSubmitRunnable(AnswerStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.helper.fetchTaskState(callback.taskId);
    }
}
