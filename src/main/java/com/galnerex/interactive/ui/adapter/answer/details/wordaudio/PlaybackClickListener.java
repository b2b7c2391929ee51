/*
 * Click listener for the second progress view. Unless the presenter reports playback in progress,
 * it disables the view and asks the presenter to play the item's audio through
 * playWordDetailAudio. The MinePlayCallback it passes enables the view again when playback
 * completes or fails.
 */
package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class PlaybackClickListener implements View.OnClickListener {

    private final WordDetailHandler handler;
    private final WordDetailItem item;
    private final RecordProgress2 progressView;

    /**
     * Instances are made only through create, which returns the plain OnClickListener type.
     */
    private PlaybackClickListener(WordDetailHandler handler, WordDetailItem item, RecordProgress2 progressView) {
        this.handler = handler;
        this.item = item;
        this.progressView = progressView;
    }

    public static View.OnClickListener create(WordDetailHandler handler, WordDetailItem item, RecordProgress2 progressView) {
        return new PlaybackClickListener(handler, item, progressView);
    }

    @Override
    public void onClick(View v) {
        if (item.status.isPlaying()) {
            return;
        }
        progressView.setClickable(false);
        item.status.playWordDetailAudio(item, new MinePlayCallback(handler, progressView, item));
    }
}
