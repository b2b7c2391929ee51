/*
 * Plays the user's own recording for a sentence block when its progress ring is tapped. Clicks
 * stay disabled until RecordProgressCallback re-enables them on completion or error.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class RecordPlayClickListener implements View.OnClickListener {

    private final SentenceDetailDelegate delegate;
    private final SentenceDetailItem item;
    private final RecordProgress2 progress;

    /**
     * Private, so instances come only through create, which returns the plain listener type.
     */
    private RecordPlayClickListener(SentenceDetailDelegate delegate, SentenceDetailItem item, RecordProgress2 progress){
        this.delegate = delegate;
        this.item = item;
        this.progress = progress;
    }

    public static View.OnClickListener create(SentenceDetailDelegate delegate, SentenceDetailItem item, RecordProgress2 progress){
        return new RecordPlayClickListener(delegate, item, progress);
    }

    @Override
    public void onClick(View v) {
        // A tap while the presenter reports any playback is dropped.
        if (this.item.context.isPlaying()) return;
        progress.setClickable(false);
        this.item.context.playSentenceDetailAudio(this.item, new RecordProgressCallback(delegate, progress, item));
    }

}
