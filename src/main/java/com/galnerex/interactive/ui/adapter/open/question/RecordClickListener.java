/*
 * Toggles recording for a voice answer row. A click is ignored while the play view is animating,
 * and a click while the record circle is animating stops and uploads through the adapter.
 * Otherwise the previous file is deleted, a new MP3 path is generated and recording starts, with
 * the presenter flagged as recording.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.mrouter.account.PathManager;

import java.io.File;

import zty.composeaudio.Tool.Recorder.Mp3.MP3AudioRecordManager;

final class RecordClickListener implements View.OnClickListener {

  private final RecordItemAdapter owner;
  private final RecordProgress2 playProgress;
  private final RecordProgress2 recordProgress;
  private final LinearLayout layout;
  private final TextView tipView;
  private final RecordItem item;
  public static View.OnClickListener create(RecordItemAdapter owner, RecordProgress2 playProgress, RecordProgress2 recordProgress, LinearLayout layout, TextView tipView, RecordItem item) {
    return new RecordClickListener(owner,playProgress,recordProgress,layout,tipView,item);
  }

  @Override
  public void onClick(View v) {
    if (playProgress.isCircleAnimating()) {
      return;
    }
    if (recordProgress.isCircleAnimating()) {
      owner.stopRecording(recordProgress, layout, tipView, playProgress,item);
    } else {
      File file = new File(item.localPath);
      // Only an existing non-empty path is deleted, so a fresh row with localPath "" skips this;
      // each new take replaces the last one.
      if (!TextUtils.isEmpty(item.localPath) && file.exists()) {
        file.delete();
      }
      recordProgress.startCircle();
      recordProgress.setImageDrawable(owner.stopDrawable);
      // Timestamped name, e.g. <record dir>/<millis>.mp3, so each take gets a new file. The path
      // is assigned before startRecord so stopRecording later uploads this file.
      item.localPath = PathManager.getMyRecordDir() + File.separator + System.currentTimeMillis() + ".mp3";
      MP3AudioRecordManager.getInstance().startRecord(item.localPath);
      item.playback.updateRecordingState(false);
      item.playback.setRecording(true);
      tipView.setText(XSResourceUtil.getString(R.string.txt_finish_record));
    }
  }
  private RecordClickListener(RecordItemAdapter owner, RecordProgress2 playProgress, RecordProgress2 recordProgress, LinearLayout layout, TextView tipView, RecordItem item){
    this.owner = owner;
    this.playProgress = playProgress;
    this.recordProgress = recordProgress;
    this.layout = layout;
    this.tipView = tipView;
    this.item = item;
  }
}
