/*
 * Progress callback that calls showRecordingState(false) on the row's actions when progress starts
 * and showRecordingState(true) when it ends.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

class RecordPlayCallback implements RecordProgress2.ProgressCallbackListener {
    final SentencePreviewDelegate adapter;
    final WordPreviewItem state;

    RecordPlayCallback(SentencePreviewDelegate adapter, WordPreviewItem state) {
        this.adapter = adapter;
        this.state = state;
    }

    @Override
    public void onStart() {
        state.actions.showRecordingState(false);
    }

    @Override
    public void onEnd() {
        state.actions.showRecordingState(true);
    }
}
