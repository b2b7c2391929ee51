/*
 * Progress listener for the play button. When the view reports onStart, playback is stopped
 * through the adapter's stopPlayback, restoring the play icon and flags.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.example.ui.widget.RecordProgress2;

class RecordStopCallback implements RecordProgress2.ProgressCallbackListener {

  final RecordItemAdapter owner;
  final RecordProgress2 progress;
  final RecordItem item;

  RecordStopCallback(RecordItemAdapter owner, RecordProgress2 progress, RecordItem item) {
    this.owner = owner;
    this.progress = progress;
    this.item = item;
  }

  @Override
  public void onStart() {
    owner.stopPlayback(progress, item);
  }

  @Override
  public void onEnd() {

  }
}
