/*
 * Reacts to the record ring's progress events. onStart ends the recording through finishRecording
 * and sets the item's recording and finished states to true; onEnd sets both to false.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

class RecordProgressCallback implements RecordProgress2.ProgressCallbackListener {
    final SentenceItemHandler adapter;
    final WordPreviewItem item;
    final RecordProgress2 progress;
    final RecordProgress2 progress1;
    final RecordProgress2 progress2;

    /**
     * Built with the rings ordered playRp, recordRp, myRp, the order finishRecording takes them
     * in.
     */
    RecordProgressCallback(SentenceItemHandler adapter, WordPreviewItem item, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2) {
        this.adapter = adapter;
        this.item = item;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
    }

    @Override
    public void onStart() {
        // A second tap on the record ring makes this same call, so either path leaves the rings in
        // flag 2.
        adapter.finishRecording(item, progress, progress1, progress2);
        item.actions.showRecordingState(true);
        item.actions.showFinishedState(true);
    }

    @Override
    public void onEnd() {
        item.actions.showRecordingState(false);
        item.actions.showFinishedState(false);
    }
}
