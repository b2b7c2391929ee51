package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

/**
 * Lets the list scroll again once the user's own playback ring has run out, as a tap that stops
 * playback does.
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
        item.actions.showRecordingState(false);
    }

    @Override
    public void onEnd() {
        item.actions.showRecordingState(true);
    }
}
