/*
 * Click listener that captures the adapter, the three progress buttons, the row state and an
 * index. It forwards each click, with the clicked view, to SentencePreviewDelegate.onRecordClick.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class ScoreIndexClickListener implements View.OnClickListener {
    private final SentencePreviewDelegate adapter;
    private final RecordProgress2 progress;
    private final RecordProgress2 secondProgress;
    private final WordPreviewItem state;
    private final RecordProgress2 thirdProgress;
    /**
     * Passed through unchanged to onRecordClick, which decides its meaning.
     */
    private final int index;

    private ScoreIndexClickListener(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, WordPreviewItem state, RecordProgress2 thirdProgress, int index) {
        this.adapter = adapter;
        this.progress = progress;
        this.secondProgress = secondProgress;
        this.state = state;
        this.thirdProgress = thirdProgress;
        this.index = index;
    }

    /**
     * The only way to build the listener, since the constructor is private. Captured values never
     * change, so a rebound row needs a fresh instance.
     */
    public static View.OnClickListener create(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, WordPreviewItem state, RecordProgress2 thirdProgress, int index) {
        return new ScoreIndexClickListener(adapter, progress, secondProgress, state, thirdProgress, index);
    }

    @Override
    public void onClick(View v) {
        SentencePreviewDelegate.onRecordClick(adapter, progress, secondProgress, state, thirdProgress, index, v);
    }
}
