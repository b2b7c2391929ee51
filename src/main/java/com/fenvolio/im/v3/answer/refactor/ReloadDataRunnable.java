package com.fenvolio.im.v3.answer.refactor;

/**
 * Posted to the UI thread once the local answers have been merged. Permissions are requested
 * before the paper data is bound.
 */
class ReloadDataRunnable implements Runnable {
    final LoadAnswerThread task;

    ReloadDataRunnable(LoadAnswerThread task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.requestPermissions();
        task.activity.bindPaperData();
    }
}
