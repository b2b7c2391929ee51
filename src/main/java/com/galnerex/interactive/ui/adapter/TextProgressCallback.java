package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

/**
 * Allows switching while the ring runs and blocks it when the ring ends.
 */
class TextProgressCallback implements RecordProgress2.ProgressCallbackListener {
    final WordPreviewDelegate owner;
    final WordPreviewItem item;

    TextProgressCallback(WordPreviewDelegate owner, WordPreviewItem item) {
        this.owner = owner;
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
