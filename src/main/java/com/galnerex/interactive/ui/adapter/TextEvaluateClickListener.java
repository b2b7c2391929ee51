/*
 * Keeps what the row binding captured and passes it on unchanged, along with the tapped view, so
 * the listener holds no logic of its own.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

/**
 * Forwards an evaluate tap, together with the captured rings, item and text, to
 * WordPreviewDelegate.onPlayClick.
 */
final class TextEvaluateClickListener implements View.OnClickListener {
    /**
     * Passed explicitly because the target is a static method, not an instance method.
     */
    private final WordPreviewDelegate owner;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final RecordProgress2 progress2;
    private final WordPreviewItem item;
    private final String text;

    private TextEvaluateClickListener(WordPreviewDelegate owner, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item, String text) {
        this.owner = owner;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.item = item;
        this.text = text;
    }

    /**
     * The only way to build one, since the constructor is private; the ring order given here is
     * the order the delegate receives.
     */
    public static View.OnClickListener create(WordPreviewDelegate owner, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item, String text) {
        return new TextEvaluateClickListener(owner, progress, progress1, progress2, item, text);
    }

    @Override
    public void onClick(View v) {
        WordPreviewDelegate.onPlayClick(owner, progress, progress1, progress2, item, text, v);
    }
}
