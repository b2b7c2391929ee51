/*
 * Posted by TestPaperStatusCallback while results are still processing; each run calls submitPaper
 * on the paper task again.
 */
package com.fenvolio.im.v2.task;

class RetryTaskStatusRunnable implements Runnable {

    final TestPaperStatusCallback callback;

    RetryTaskStatusRunnable(TestPaperStatusCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.paperTask.submitPaper();
    }
}
