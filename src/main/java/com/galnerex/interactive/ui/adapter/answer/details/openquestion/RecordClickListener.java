/*
 * Starts playback of a recorded answer when its progress widget is clicked, and makes the widget
 * unclickable until RecordPlayCallback reports completion or error.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.view.View;

import com.example.ui.widget.RecordProgress2;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;

final class RecordClickListener implements View.OnClickListener {
    private final RecordItemAdapter adapter;
    private final RecordItem item;
    private final RecordProgress2 progress;

    private RecordClickListener(RecordItemAdapter adapter, RecordItem item, RecordProgress2 progress) {
        this.adapter = adapter;
        this.item = item;
        this.progress = progress;
    }

    /**
     * Factory used by RecordItemAdapter on each bind; it returns the listener as a plain
     * View.OnClickListener.
     */
    public static View.OnClickListener create(RecordItemAdapter adapter, RecordItem item, RecordProgress2 progress) {
        return new RecordClickListener(adapter, item, progress);
    }

    @Override
    public void onClick(View v) {
        // Ignore clicks while the recording is already playing
        if (item.helper.isPlaying())
            return;
        // Clicks are disabled before playback is requested, so repeated taps cannot start another
        // request. RecordPlayCallback re-enables the widget on completion or error.
        progress.setClickable(false);
        item.helper.playOpenQuestionAudio(item, new RecordPlayCallback(adapter, progress, item));
    }
}
