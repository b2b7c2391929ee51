/*
 * Toolbar back on the role-play preview, routed to showExitDialog so the user confirms before
 * leaving.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

class VoiceClickListener implements SToolBar.OnLeftClickListener {

  final RolePlayPreviewActivity activity;

  VoiceClickListener(RolePlayPreviewActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.showExitDialog();
  }

}
