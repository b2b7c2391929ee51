/*
 * Toggles recording for one sentence row, but only while the handler has a listener; without one,
 * taps do nothing. A tap resets the own-recording and play rings and stops playback. It then
 * either ends a running recording through finishRecording, or starts a new one with a
 * SoundEngineCallback that later restores the rings.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class RecordClickListener implements View.OnClickListener {
    private final SentenceItemHandler adapter;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final WordPreviewItem item;
    private final RecordProgress2 progress2;
    private final int position;

    private RecordClickListener(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, WordPreviewItem item, RecordProgress2 progress2, int position) {
        this.adapter = adapter;
        this.progress = progress;
        this.progress1 = progress1;
        this.item = item;
        this.progress2 = progress2;
        this.position = position;
    }

    /**
     * Called with the rings ordered myRp, playRp, recordRp, so progress2 is the record ring whose
     * circle animation decides the branch.
     */
    public static View.OnClickListener create(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, WordPreviewItem item, RecordProgress2 progress2, int position) {
        return new RecordClickListener(adapter, progress, progress1, item, progress2, position);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            progress.resetCircle();
            progress1.resetCircle();
            item.actions.stopPlaying();
            if (progress2.isCircleAnimating()) {
                adapter.finishRecording(item, progress1, progress2, progress);
                item.actions.showRecordingState(true);
                item.actions.showFinishedState(true);
            } else {
                // Flag 1 leaves only the record ring clickable, so the next tap can stop the
                // recording. The callback receives the rings as playRp, recordRp, myRp, the order
                // updateButtons expects.
                adapter.updateButtons(progress1, progress2, progress, 1);
                progress2.startCircle();
                item.actions.startRecording(item.remark, position, "en.pred.score", new SoundEngineCallback(adapter, progress1, progress2, progress, item));
                item.actions.showRecordingState(false);
                item.actions.showFinishedState(false);
            }
        }
    }
}
