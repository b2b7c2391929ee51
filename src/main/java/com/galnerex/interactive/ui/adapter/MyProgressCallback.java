package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

/**
 * Allows switching while the user's own playback ring is active.
 */
class MyProgressCallback implements RecordProgress2.ProgressCallbackListener {
    final SentenceItemHandler adapter;
    final WordPreviewItem item;

    MyProgressCallback(SentenceItemHandler adapter, WordPreviewItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onStart() {
        item.actions.showRecordingState(true);
    }

    @Override
    public void onEnd() {
        item.actions.showRecordingState(false);
    }
}
