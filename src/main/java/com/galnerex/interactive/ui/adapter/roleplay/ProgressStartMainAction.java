/*
 * Moves the RecordProgress2.startAnimator call onto the main thread through UIThreadUtil. It holds
 * the progress view passed to createMainAction, so the view change runs where the view may be
 * touched.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that starts the progress animator.
 */
final class ProgressStartMainAction implements UIThreadUtil.OnMainAction {

    private final RecordProgress2 progress;

    private ProgressStartMainAction(RecordProgress2 progress) {
        this.progress = progress;
    }

    public static UIThreadUtil.OnMainAction createMainAction(RecordProgress2 progress) {
        return new ProgressStartMainAction(progress);
    }

    @Override
    public void action() {
        // Calls startAnimator, the same call RecordProgressCallback.onStart makes.
        progress.startAnimator();
    }

}
