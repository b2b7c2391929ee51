/*
 * Click listener that captures a row's adapter, progress button, state, position and layout when
 * created. It forwards each click, with those values and the clicked view, to
 * SentencePreviewDelegate.onParentClick.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.example.ui.widget.RecordProgress2;

final class ScoreClickListener implements View.OnClickListener {
    private final SentencePreviewDelegate adapter;
    private final RecordProgress2 progress;
    private final WordPreviewItem state;
    private final int position;
    private final LinearLayout layout;

    private ScoreClickListener(SentencePreviewDelegate adapter, RecordProgress2 progress, WordPreviewItem state, int position, LinearLayout layout) {
        this.adapter = adapter;
        this.progress = progress;
        this.state = state;
        this.position = position;
        this.layout = layout;
    }

    /**
     * The constructor is private, so listeners are made only through this factory. The values are
     * fixed at creation, so a rebound row needs a new listener.
     */
    public static View.OnClickListener create(SentencePreviewDelegate adapter, RecordProgress2 progress, WordPreviewItem state, int position, LinearLayout layout) {
        return new ScoreClickListener(adapter, progress, state, position, layout);
    }

    @Override
    public void onClick(View v) {
        SentencePreviewDelegate.onParentClick(adapter, progress, state, position, layout, v);
    }
}
