package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;

/**
 * Posted to run after layout; despite its name, run() stops the progress animator.
 */
final class ProgressStartRunnable implements Runnable {

    private final RecordProgress2 progress;

    private ProgressStartRunnable(RecordProgress2 progress) {
        this.progress = progress;
    }

    public static Runnable createRunnable(RecordProgress2 progress) {
        return new ProgressStartRunnable(progress);
    }

    @Override
    public void run() {
        progress.stopAnimator();
    }
}
