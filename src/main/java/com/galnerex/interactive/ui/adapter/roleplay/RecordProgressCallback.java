/*
 * Progress callback for the self-role record circle. On start it clears the item's recording flag
 * and restarts the animator, and on end it does nothing.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.LogUtils;

class RecordProgressCallback implements RecordProgress2.ProgressCallbackListener {

    final RolePlayItem item;
    final RecordProgress2 progress;
    final RolePlayItemBinder outer;


    RecordProgressCallback(RolePlayItemBinder outer, RolePlayItem item, RecordProgress2 progress) {
        this.outer = outer;
        this.item = item;
        this.progress = progress;
    }

    @Override
    public void onStart() {
        LogUtils.error("stop record endProgress");
        // Clearing the flag makes the next bind in RolePlayItemBinder take its non-recording
        // branch.
        item.recording = false;
        progress.startAnimator();
    }

    @Override
    public void onEnd() {

    }
}
