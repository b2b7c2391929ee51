/*
 * Starts a sentence answer's remote audio when its progress view is clicked; the click is ignored
 * while the shared presenter is playing. The view stays disabled until the RemotePlayCallback
 * created here reports the end of playback.
 */
package com.galnerex.interactive.ui.adapter.answer.details.senanswer;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

class RemoteClickListener implements View.OnClickListener {
    final SenAnswerDelegate delegate;
    final SenAnswerItem item;
    final RecordProgress2 progress;

    RemoteClickListener(final SenAnswerDelegate delegate, final SenAnswerItem item, final RecordProgress2 progress) {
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
        item.presenter.playSenAnswerRemoteAudio(item, new RemotePlayCallback(RemoteClickListener.this));
    }
}
