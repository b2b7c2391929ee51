/*
 * Main-thread action that stops the animator of one RecordProgress2. SoundCallback.onEnd passes it
 * to UIThreadUtil.ensureRunOnMainThread instead of calling stopAnimator itself.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Description:停止进度动画
 */

final class RefreshProgressAction implements UIThreadUtil.OnMainAction {
    private final RecordProgress2 progress;

    private RefreshProgressAction(RecordProgress2 progress) {
        this.progress = progress;
    }

    public static UIThreadUtil.OnMainAction create(RecordProgress2 progress) {
        return new RefreshProgressAction(progress);
    }

    @Override
    public void action() {
        this.progress.stopAnimator();
    }
}
