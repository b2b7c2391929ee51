package com.galnerex.interactive.ui.adapter.answer.details.wordaudio;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class PlaybackClickListener implements View.OnClickListener {

    private final WordDetailHandler handler;
    private final WordDetailItem item;
    private final RecordProgress2 progressView;

    private PlaybackClickListener(WordDetailHandler a, WordDetailItem b, RecordProgress2 c) {
        handler = a;
        item = b;
        progressView = c;
    }

    public static View.OnClickListener create(WordDetailHandler a, WordDetailItem b, RecordProgress2 c) {
        return new PlaybackClickListener(a, b, c);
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
