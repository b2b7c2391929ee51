/*
 * Click listener that captures the adapter, the three progress buttons and the row state. It
 * forwards each click, with the clicked view, to SentencePreviewDelegate.onMyRecordClick.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class ScoreStateClickListener implements View.OnClickListener {
    private final SentencePreviewDelegate adapter;
    private final RecordProgress2 progress;
    private final RecordProgress2 secondProgress;
    private final RecordProgress2 thirdProgress;
    private final WordPreviewItem state;

    private ScoreStateClickListener(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, RecordProgress2 thirdProgress, WordPreviewItem state) {
        this.adapter = adapter;
        this.progress = progress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.state = state;
    }

    /**
     * The only way to build the listener, since the constructor is private. The argument order
     * here places thirdProgress before state, unlike ScoreIndexClickListener.
     */
    public static View.OnClickListener create(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, RecordProgress2 thirdProgress, WordPreviewItem state) {
        return new ScoreStateClickListener(adapter, progress, secondProgress, thirdProgress, state);
    }

    @Override
    public void onClick(View v) {
        SentencePreviewDelegate.onMyRecordClick(adapter, progress, secondProgress, thirdProgress, state, v);
    }
}
