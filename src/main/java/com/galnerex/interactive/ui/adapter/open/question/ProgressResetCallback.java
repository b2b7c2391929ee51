/*
 * Playback completion hook passed by PlayRecordClickListener; when local audio finishes it calls
 * startCircle on the progress view it was given.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import com.example.ui.widget.RecordProgress2;
import com.galnerex.interactive.ui.answer.OpenQuestionPresenter;

class ProgressResetCallback implements OpenQuestionPresenter.PlayCompleteListener {

  final RecordProgress2 progress;
  final RecordItemAdapter owner;

  ProgressResetCallback(RecordItemAdapter owner, RecordProgress2 progress) {
    this.owner = owner;
    this.progress = progress;
  }

  @Override
  public void onPlayComplete() {
    progress.startCircle();
  }
}
