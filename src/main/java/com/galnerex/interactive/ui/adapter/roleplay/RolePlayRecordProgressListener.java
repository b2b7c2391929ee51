/*
 * Listens for the start and end of the record button's circle; both handlers are empty, so the
 * circle's start and end cause no action here.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;

class RolePlayRecordProgressListener implements RecordProgress2.ProgressCallbackListener {

    final RolePlayPreviewAdapter adapter;

    RolePlayRecordProgressListener(RolePlayPreviewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
    }

}
