/*
 * Receives playback events from the item's helper. A reported duration starts the widget's
 * circular progress; completion and error both make the widget clickable again and reset the
 * helper's playing state, so a later click can play the recording again.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.core.AudioStateCallback;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;

class RecordPlayCallback implements AudioStateCallback {
    final RecordItemAdapter adapter;
    final RecordProgress2 progress;
    final RecordItem item;

    RecordPlayCallback(RecordItemAdapter adapter, RecordProgress2 progress, RecordItem item) {
        this.adapter = adapter;
        this.progress = progress;
        this.item = item;
    }

    @Override
    public void audioPlayComplete() {
        // Both end states restore clickability and reset the helper, so isPlaying no longer blocks
        // the next click.
        progress.setClickable(true);
        item.helper.resetPlaying();
    }

    @Override
    public void audioPlayError() {
        progress.setClickable(true);
        item.helper.resetPlaying();
    }

    @Override
    public void audioUrlDuration(long duration) {
        // The duration is given to the widget before startCircle is called, so the circle runs
        // over the reported length.
        progress.setProgressTime(duration);
        progress.startCircle();
    }
}
