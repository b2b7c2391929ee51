package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that, despite its name, starts the progress animator.
 */
final class ProgressStopMainAction implements UIThreadUtil.OnMainAction {

    private final RecordProgress2 progress;

    private ProgressStopMainAction(RecordProgress2 progress) {
        this.progress = progress;
    }

    public static UIThreadUtil.OnMainAction createMainAction(RecordProgress2 progress) {
        return new ProgressStopMainAction(progress);
    }

    @Override
    public void action() {
        // Calls startAnimator, the same call RecordProgressCallback.onStart makes.
        progress.startAnimator();
    }

}
