/*
 * Progress callback for the my-recording button. onStart calls showRecordingState(false) and onEnd
 * calls showRecordingState(true), the same values the click handlers pass when playback starts and
 * stops.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

class RecordToggleListener implements RecordProgress2.ProgressCallbackListener {

    final WordPreviewItem item;
    final WordPreviewDelegate adapter;

    RecordToggleListener(WordPreviewDelegate adapter, WordPreviewItem item) {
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
