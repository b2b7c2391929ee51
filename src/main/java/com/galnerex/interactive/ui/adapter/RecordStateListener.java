/*
 * Progress callback for a word row's record button, holding that row's item and three button views
 * from bind time. onStart passes true to both showRecordingState and showFinishedState, then calls
 * resetRecorders, which disables all three buttons, stops recording and resets the record circle.
 * onEnd passes false to both state methods.
 */
package com.galnerex.interactive.ui.adapter;

import com.example.ui.widget.RecordProgress2;

class RecordStateListener implements RecordProgress2.ProgressCallbackListener {

    final WordPreviewItem item;
    final WordPreviewDelegate adapter;
    final RecordProgress2 playProgress;
    final RecordProgress2 recordProgress;
    final RecordProgress2 myProgress;

    RecordStateListener(WordPreviewDelegate adapter, WordPreviewItem item,
                        RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordProgress2 myProgress) {
        this.adapter = adapter;
        this.item = item;
        this.playProgress = playProgress;
        this.recordProgress = recordProgress;
        this.myProgress = myProgress;
    }

    @Override
    public void onStart() {
        item.actions.showRecordingState(true);
        item.actions.showFinishedState(true);
        adapter.resetRecorders(item, playProgress, recordProgress, myProgress);
    }

    @Override
    public void onEnd() {
        item.actions.showRecordingState(false);
        item.actions.showFinishedState(false);
    }
}
