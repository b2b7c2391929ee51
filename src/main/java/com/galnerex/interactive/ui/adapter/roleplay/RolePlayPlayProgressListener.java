/*
 * Listens for the start and end of the play-original button's progress circle; both handlers are
 * empty, so neither event triggers any action.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;

/**
 * 播放
 */
class RolePlayPlayProgressListener implements RecordProgress2.ProgressCallbackListener {

    final RolePlayPreviewAdapter adapter;

    RolePlayPlayProgressListener(RolePlayPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd() {
    }
}
