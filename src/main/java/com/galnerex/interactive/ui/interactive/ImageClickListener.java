/*
 * Start-button handler for the role-play preview: it stops any playback first, then tells the
 * handler to submit all answers.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

  final RolePlayPreviewActivity activity;

  ImageClickListener(RolePlayPreviewActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.mCoreHandler.stopPlaying();   // 提交停止播放
    activity.mCoreHandler.submitAll();
  }
}
