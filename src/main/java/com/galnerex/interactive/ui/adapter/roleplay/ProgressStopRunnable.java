/*
 * Wraps one RecordProgress2 in a Runnable so stopping its animator can be posted and run later.
 * createRunnable is the only way to build one.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;

/**
 * Posted to run after layout; run() stops the progress animator.
 */
final class ProgressStopRunnable implements Runnable {

    private final RecordProgress2 progress;

    private ProgressStopRunnable(RecordProgress2 progress) {
        this.progress = progress;
    }

    public static Runnable createRunnable(RecordProgress2 progress) {
        return new ProgressStopRunnable(progress);
    }

    @Override
    public void run() {
        progress.stopAnimator();
    }
}
