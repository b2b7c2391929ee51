/*
 * Progress callback that passes false to the row actions' showRecordingState when progress starts
 * and true when it ends, the same sequence as RecordPlayCallback.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

class RecordToggleCallback implements RecordProgress2.ProgressCallbackListener {
    final SentencePreviewDelegate adapter;
    final WordPreviewItem state;

    RecordToggleCallback(SentencePreviewDelegate adapter, WordPreviewItem state) {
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
