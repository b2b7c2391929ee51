/*
 * Captures a row's owner, one ring, item, position and layout, and on a tap forwards them with the
 * tapped view to WordPreviewDelegate.onRowClick.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.example.ui.widget.RecordProgress2;

final class TextRowClickListener implements View.OnClickListener {
    private final WordPreviewDelegate owner;
    private final RecordProgress2 progress;
    private final WordPreviewItem item;
    private final int position;
    /**
     * The layout is passed as an object, so the delegate can read its state at tap time rather
     * than at bind time.
     */
    private final LinearLayout layout;

    private TextRowClickListener(WordPreviewDelegate owner, RecordProgress2 progress, WordPreviewItem item, int position, LinearLayout layout) {
        this.owner = owner;
        this.progress = progress;
        this.item = item;
        this.position = position;
        this.layout = layout;
    }

    /**
     * Sole factory, as the constructor is private.
     */
    public static View.OnClickListener create(WordPreviewDelegate owner, RecordProgress2 progress, WordPreviewItem item, int position, LinearLayout layout) {
        return new TextRowClickListener(owner, progress, item, position, layout);
    }

    @Override
    public void onClick(View v) {
        WordPreviewDelegate.onRowClick(owner, progress, item, position, layout, v);
    }
}
