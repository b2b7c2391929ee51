package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

/**
 * Allows switching while the ring runs and blocks it at the end; this flag pattern is kept as
 * written.
 */
class PlayProgressCallback implements RecordProgress2.ProgressCallbackListener {
    final SentenceItemHandler adapter;
    final WordPreviewItem item;

    PlayProgressCallback(SentenceItemHandler adapter, WordPreviewItem item) {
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
