/*
 * Handles taps on a sentence row's own-recording ring (myRp). A tap while its circle is animating
 * stops it; otherwise it plays the file at item.audioPath if that file exists. Both branches first
 * store this ring in the handler's myProgress, re-enable all three rings and stop any playback, so
 * a later row tap can reset this ring.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

final class MyRecordClickListener implements View.OnClickListener {
    private final SentenceItemHandler adapter;
    private final RecordProgress2 progress;
    private final RecordProgress2 progress1;
    private final RecordProgress2 progress2;
    private final WordPreviewItem item;

    private MyRecordClickListener(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        this.adapter = adapter;
        this.progress = progress;
        this.progress1 = progress1;
        this.progress2 = progress2;
        this.item = item;
    }

    /**
     * Called with the rings in the order myRp, playRp, recordRp, so progress1 is the play ring and
     * progress2 the record ring.
     */
    public static View.OnClickListener create(SentenceItemHandler adapter, RecordProgress2 progress, RecordProgress2 progress1, RecordProgress2 progress2, WordPreviewItem item) {
        return new MyRecordClickListener(adapter, progress, progress1, progress2, item);
    }

    @Override
    public void onClick(View v) {
        adapter.myProgress = progress;
        adapter.updateButtons(progress, progress1, progress2, 0);
        item.actions.stopPlaying();
        if (progress.isCircleAnimating()) {
            progress.resetCircle();
            item.actions.showRecordingState(true);
        } else {
            // A missing file returns only after the rings were re-enabled and playback stopped;
            // with no listener set, the error message is dropped.
            if (!FileUtil.isExisted(item.audioPath)) {
                if (adapter.listener != null) {
                    adapter.listener.onError(XSResourceUtil.getString(R.string.txt_no_audio));
                }
                return;
            }
            progress.setProgressTime(FileUtil.getDuration(item.audioPath));
            // Only the play ring is reset before this ring starts; the record ring keeps its
            // state.
            progress1.resetCircle();
            progress.startCircle();
            item.actions.playFile(item.audioPath);
            item.actions.showRecordingState(false);
        }
    }
}
