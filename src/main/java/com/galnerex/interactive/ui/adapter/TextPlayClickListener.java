/*
 * Stores the captured owner, rings and item in final fields and, on a tap, passes them with the
 * tapped view to a static delegate method, adding no checks of its own.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

/**
 * Forwards a tap on the own-recording ring to WordPreviewDelegate.onMyRecordClick, keeping the
 * three rings in their captured order.
 */
final class TextPlayClickListener implements View.OnClickListener {
    private final WordPreviewDelegate owner;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final RecordProgress2 progress2;
    private final WordPreviewItem item;

    private TextPlayClickListener(WordPreviewDelegate owner, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        this.owner = owner;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.item = item;
    }

    /**
     * Sole factory, as the constructor is private; no ring is reordered between here and the
     * forwarded call.
     */
    public static View.OnClickListener create(WordPreviewDelegate owner, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        return new TextPlayClickListener(owner, progress, progress1, progress2, item);
    }

    @Override
    public void onClick(View v) {
        // The owner is passed explicitly because the target method is static.
        WordPreviewDelegate.onMyRecordClick(owner, progress, progress1, progress2, item, v);
    }
}
