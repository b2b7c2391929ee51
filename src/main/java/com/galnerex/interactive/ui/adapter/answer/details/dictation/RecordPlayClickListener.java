/*
 * Starts playback of one row's dictation audio on click. Clicks are ignored while the presenter
 * reports playing, and an AudioPlayCallback is handed over to restore the view afterwards.
 */
package com.galnerex.interactive.ui.adapter.answer.details.dictation;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

class RecordPlayClickListener implements View.OnClickListener {
    final DictationDetailItemHandler handler;
    final DictationDetailItem item;
    final RecordProgress2 progressView;

    RecordPlayClickListener(DictationDetailItemHandler handler, DictationDetailItem item, RecordProgress2 progressView) {
        this.handler = handler;
        this.item = item;
        this.progressView = progressView;
    }

    @Override
    public void onClick(View v) {
        if (item.player.isPlaying()) {
            return;
        }
        // The view stays unclickable until AudioPlayCallback receives completion or error.
        progressView.setClickable(false);
        item.player.playDictationAudio(item, new AudioPlayCallback(RecordPlayClickListener.this));
    }
}
