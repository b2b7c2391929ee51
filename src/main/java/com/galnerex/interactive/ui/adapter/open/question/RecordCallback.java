/*
 * Progress listener for the record button. When the view reports onStart, the adapter's
 * stopRecording runs with this row's views and item, so the recording ends and is uploaded; onEnd
 * does nothing.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.widget.RecordProgress2;

class RecordCallback implements RecordProgress2.ProgressCallbackListener {

  final RecordItemAdapter owner;
  final RecordProgress2 progress;
  final LinearLayout layout;
  final TextView tipView;
  final RecordProgress2 otherProgress;
  final RecordItem item;

  RecordCallback(RecordItemAdapter owner, RecordProgress2 progress, LinearLayout layout, TextView tipView, RecordProgress2 otherProgress, RecordItem item) {
    this.owner = owner;
    this.progress = progress;
    this.layout = layout;
    this.tipView = tipView;
    this.otherProgress = otherProgress;
    this.item = item;
  }

  @Override
  public void onStart() {
    owner.stopRecording(progress, layout, tipView, otherProgress, item);
  }

  @Override
  public void onEnd() {
  }
}
