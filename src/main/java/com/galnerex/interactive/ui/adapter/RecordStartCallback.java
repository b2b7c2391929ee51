/*
 * Progress callback for a row's recording. On start it sets both the recording and finished states
 * of the row actions to true, then applies the scored state across the three progress buttons. On
 * end it sets both states back to false.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

class RecordStartCallback implements RecordProgress2.ProgressCallbackListener {
    final SentencePreviewDelegate adapter;
    final WordPreviewItem state;
    final RecordProgress2 progress;
    final RecordProgress2 secondProgress;
    final RecordProgress2 thirdProgress;

    RecordStartCallback(SentencePreviewDelegate adapter, WordPreviewItem state, RecordProgress2 progress, RecordProgress2 secondProgress, RecordProgress2 thirdProgress) {
        this.adapter = adapter;
        this.state = state;
        this.progress = progress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
    }

    @Override
    public void onStart() {
        // Both flags are set before applyScoredState runs.
        state.actions.showRecordingState(true);
        state.actions.showFinishedState(true);
        SentencePreviewDelegate.applyScoredState(adapter, state, progress, secondProgress, thirdProgress);
    }

    @Override
    public void onEnd() {
        state.actions.showRecordingState(false);
        state.actions.showFinishedState(false);
    }
}
