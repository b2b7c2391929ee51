/*
 * Handles taps on a row's play ring (playRp). A tap while its circle is animating stops it;
 * otherwise it plays every entry of item.audioUrls as one list. Each tap first re-enables all
 * three rings, stops playback and stores this ring in the handler's lastRecordProgress, which a
 * later row tap resets.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class PlayClickListener implements View.OnClickListener {
    private final SentenceItemHandler adapter;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final RecordProgress2 progress2;
    private final WordPreviewItem item;

    private PlayClickListener(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        this.adapter = adapter;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.item = item;
    }

    /**
     * Called with the rings ordered playRp, recordRp, myRp, so progress2 is the own-recording ring
     * that is reset before playback starts.
     */
    public static View.OnClickListener create(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        return new PlayClickListener(adapter, progress, progress1, progress2, item);
    }

    @Override
    public void onClick(View v) {
        adapter.updateButtons(progress, progress1, progress2, 0);
        adapter.lastRecordProgress = progress;
        item.actions.stopPlaying();
        if (progress.isCircleAnimating()) {
            progress.resetCircle();
            item.actions.showRecordingState(true);
        } else {
            progress2.resetCircle();
            progress.startCircle();
            item.actions.playList(item.audioUrls);
            item.actions.showRecordingState(false);
        }
    }
}
