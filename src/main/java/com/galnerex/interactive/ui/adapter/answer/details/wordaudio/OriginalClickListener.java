/*
 * Starts remote audio playback for a word item when its progress view is tapped.
 */
package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

class OriginalClickListener implements View.OnClickListener {
    final WordDetailHandler adapter;
    final WordDetailItem item;
    final RecordProgress2 progressView;

    OriginalClickListener(WordDetailHandler adapter, WordDetailItem item, RecordProgress2 progressView) {
        this.adapter = adapter;
        this.item = item;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while the presenter's isPlaying() returns true.
        if (item.status.isPlaying()) {
            return;
        }
        // The view stays unclickable until OriginalAudioCallback reports completion or error.
        progressView.setClickable(false);
        item.status.playWordDetailRemoteAudio(item, new OriginalAudioCallback(OriginalClickListener.this));
    }
}
