/*
 * Handles a tap on a sentence row, but only when a listener is set and the record ring of the last
 * accepted row is absent or not animating. An accepted tap makes this row's record ring the active
 * one and reports the row's position, item and button-bar visibility. It then stops playback and
 * resets the last tapped play and own-recording rings.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.example.ui.widget.RecordProgress2;

final class SentenceRowClickListener implements View.OnClickListener {
    private final SentenceItemHandler adapter;
    private final RecordProgress2 progress;
    private final WordPreviewItem item;
    private final int position;
    private final LinearLayout layout;

    private SentenceRowClickListener(SentenceItemHandler adapter, RecordProgress2 progress, WordPreviewItem item, int position, LinearLayout layout) {
        this.adapter = adapter;
        this.progress = progress;
        this.item = item;
        this.position = position;
        this.layout = layout;
    }

    /**
     * Called with the row's recordRp and its button bar.
     */
    public static View.OnClickListener create(SentenceItemHandler adapter, RecordProgress2 progress, WordPreviewItem item, int position, LinearLayout layout) {
        return new SentenceRowClickListener(adapter, progress, item, position, layout);
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            if (adapter.activeProgress == null || !adapter.activeProgress.isAnimating()) {
                adapter.activeProgress = progress;
                // The bar's visibility is passed as read, before anything here changes it.
                item.actions.onItemStateChanged(position, item, layout.getVisibility());
                item.actions.stopPlaying();
                if (adapter.lastRecordProgress != null) {
                    adapter.lastRecordProgress.resetCircle();
                }
                if (adapter.myProgress != null) {
                    adapter.myProgress.resetCircle();
                }
            }
        }
    }
}
