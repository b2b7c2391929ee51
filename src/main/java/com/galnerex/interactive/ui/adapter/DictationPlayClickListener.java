/*
 * Handles a play click on one dictation row. It toggles that row's RecordProgress2 circle and
 * tells the delegate's listener to play or stop. The delegate's playingProgress field is shared by
 * all rows, and the click uses it to find and reset any other row that is still playing.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

/**
 * Keeps at most one row playing: starting one stops the previously playing progress first.
 */
final class DictationPlayClickListener implements View.OnClickListener {

    private final DictationItem item;
    private final RecordProgress2 progress;
    private final DictationItemDelegate owner;

    private DictationPlayClickListener(DictationItemDelegate owner, RecordProgress2 progress, DictationItem item) {
        this.owner = owner;
        this.progress = progress;
        this.item = item;
    }

    public static View.OnClickListener create(DictationItemDelegate owner, RecordProgress2 progress, DictationItem item) {
        return new DictationPlayClickListener(owner, progress, item);
    }

    @Override
    public void onClick(View v) {
        // Without a listener the click does nothing and the circle stays as it is.
        if (owner.listener != null) {
            // A click on the playing row stops it.
            if (progress.isCircleAnimating()) {
                owner.listener.onStop();
                progress.resetCircle();
            } else {
                // The earlier row's circle is reset and onStop is sent before onPlay, so the
                // listener always gets a stop before the new play.
                if (owner.playingProgress != null) {
                    owner.playingProgress.resetCircle();
                    owner.listener.onStop();
                }
                owner.listener.onPlay(item.audioPath);
                progress.startCircle();
                // This row becomes the single one tracked as playing.
                owner.playingProgress = progress;
            }
        }
    }
}
