package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

/**
 * Lets the list scroll again once the ring has run out (onStart comes when its time is up, onEnd
 * when its end is drawn), as a tap that stops playback does.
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
        item.actions.showRecordingState(false);
    }

    @Override
    public void onEnd() {
        item.actions.showRecordingState(true);
    }
}
