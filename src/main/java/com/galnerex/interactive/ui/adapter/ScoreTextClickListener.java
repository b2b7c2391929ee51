/*
 * Click listener that captures the adapter, the three progress buttons, the row state and a text
 * string. It forwards each click, with the clicked view, to SentencePreviewDelegate.onPlayClick.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class ScoreTextClickListener implements View.OnClickListener {
    private final SentencePreviewDelegate adapter;
    private final RecordProgress2 progress;
    private final RecordProgress2 secondProgress;
    private final RecordProgress2 thirdProgress;
    private final WordPreviewItem state;
    /**
     * Text handed to onPlayClick on every click; it is fixed when the listener is created.
     */
    private final String text;

    private ScoreTextClickListener(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, RecordProgress2 thirdProgress, WordPreviewItem state, String text) {
        this.adapter = adapter;
        this.progress = progress;
        this.secondProgress = secondProgress;
        this.thirdProgress = thirdProgress;
        this.state = state;
        this.text = text;
    }

    /**
     * The only way to build the listener, since the constructor is private. Rebinding a row with
     * new text needs a new listener.
     */
    public static View.OnClickListener create(SentencePreviewDelegate adapter, RecordProgress2 progress, RecordProgress2 secondProgress, RecordProgress2 thirdProgress, WordPreviewItem state, String text) {
        return new ScoreTextClickListener(adapter, progress, secondProgress, thirdProgress, state, text);
    }

    @Override
    public void onClick(View v) {
        SentencePreviewDelegate.onPlayClick(adapter, progress, secondProgress, thirdProgress, state, text, v);
    }
}
