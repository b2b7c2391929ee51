/*
 * Toggles playback of a voice answer row's recording. Clicks are ignored while the guard view is
 * animating; RecordItemAdapter fills the guard with the record button. A second click on an
 * animating play view stops playback through the adapter.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.view.View;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.FileUtil;

final class PlayRecordClickListener implements View.OnClickListener {
  public static View.OnClickListener create(RecordItemAdapter owner, RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordItem item) {
    return new PlayRecordClickListener(owner, playProgress, recordProgress, item);
  }
  @Override
  public void onClick(View v) {
    if (playProgress.isCircleAnimating()) {
      return;
    }
    if (recordProgress.isCircleAnimating()) {
      owner.stopPlayback(recordProgress, item);
    } else {
      // Sets the circle's length from the recorded file's duration, then starts local playback
      // with ProgressResetCallback told on completion. It then flags the presenter as playing with
      // updateRecordingState(false), which stopPlayback reverses.
      recordProgress.setProgressTime(FileUtil.getDuration(item.localPath));
      recordProgress.setImageDrawable(owner.stopDrawable);
      item.playback.playLocalAudio(item.localPath, new ProgressResetCallback(owner, recordProgress));
      item.playback.updateRecordingState(false);
      item.playback.setPlaying(true);
    }
  }
    private final RecordItemAdapter owner;
    private final RecordProgress2 playProgress;
    private final RecordProgress2 recordProgress;
    private final RecordItem item;

    private PlayRecordClickListener(RecordItemAdapter owner, RecordProgress2 playProgress, RecordProgress2 recordProgress, RecordItem item) {
      this.owner = owner;
      this.playProgress = playProgress;
      this.recordProgress = recordProgress;
      this.item = item;
    }
}
