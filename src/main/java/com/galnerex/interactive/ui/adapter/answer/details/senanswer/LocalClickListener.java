/*
 * Starts playback of a sentence answer's local audio when its progress view is clicked, unless the
 * shared presenter is already playing. The view is disabled first, and the LocalPlayCallback
 * created here enables it again once playback finishes or fails.
 */
package com.galnerex.interactive.ui.adapter.answer.details.senanswer;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

class LocalClickListener implements View.OnClickListener {
    final SenAnswerDelegate delegate;
    final SenAnswerItem item;
    final RecordProgress2 progress;

    LocalClickListener(final SenAnswerDelegate delegate, final SenAnswerItem item, final RecordProgress2 progress) {
        this.delegate = delegate;
        this.item = item;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        if (item.presenter.isPlaying()) {
            return;
        }
        progress.setClickable(false);
        item.presenter.playSenAnswerAudio(item, new LocalPlayCallback(LocalClickListener.this));
    }
}
