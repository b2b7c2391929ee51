/*
 * Captures a row's owner, three rings, item and adapter position, and on a tap forwards all of
 * them with the tapped view to WordPreviewDelegate.onRecordClick, without checks of its own.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class TextRecordClickListener implements View.OnClickListener {
    private final WordPreviewDelegate owner;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final WordPreviewItem item;
    private final RecordProgress2 progress2;
    /**
     * The position is fixed when the listener is built, so the call always gets the value given at
     * bind time.
     */
    private final int position;

    private TextRecordClickListener(WordPreviewDelegate owner, RecordProgress2 progress, RecordProgress2 progress1, WordPreviewItem item, RecordProgress2 progress2, int position) {
        this.owner = owner;
        this.progress = progress;
        this.progress1 = progress1;
        this.item = item;
        this.progress2 = progress2;
        this.position = position;
    }

    /**
     * Sole factory; item sits between progress1 and progress2 both in this signature and in the
     * forwarded call.
     */
    public static View.OnClickListener create(WordPreviewDelegate owner, RecordProgress2 progress, RecordProgress2 progress1, WordPreviewItem item, RecordProgress2 progress2, int position) {
        return new TextRecordClickListener(owner, progress, progress1, item, progress2, position);
    }

    @Override
    public void onClick(View v) {
        WordPreviewDelegate.onRecordClick(owner, progress, progress1, item, progress2, position, v);
    }
}
