package com.fenvolio.im.v3.answer.refactor;

/**
 * Posted to the UI thread once the local answers have been merged: ends the loading started
 * before the merge and binds the paper data.
 */
class ReloadDataRunnable implements Runnable {
    final LoadAnswerThread task;

    ReloadDataRunnable(LoadAnswerThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.hideLoading();
        task.activity.bindPaperData();
    }
}
