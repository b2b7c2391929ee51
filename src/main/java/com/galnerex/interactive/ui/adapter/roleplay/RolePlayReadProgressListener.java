/*
 * Listens for the start and end of the play-my-recording button's circle; both handlers are empty,
 * so neither event changes any state.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;

class RolePlayReadProgressListener implements RecordProgress2.ProgressCallbackListener {

    final RolePlayPreviewAdapter adapter;

    RolePlayReadProgressListener(RolePlayPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }
}
