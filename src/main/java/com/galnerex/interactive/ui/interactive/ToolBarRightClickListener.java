package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.dialog.CommonDialog;
import com.example.ui.widget.toolbar.SToolBar;

/**
 * Holds a dialog rather than an activity, and hands it, with the clicked view, to
 * RolePlayActivity.access$5500.
 */
final class ToolBarRightClickListener implements SToolBar.OnRightClickListener {
  private final CommonDialog dialog;

  private ToolBarRightClickListener(CommonDialog dialog) {
    this.dialog = dialog;
  }

  public static SToolBar.OnRightClickListener create(CommonDialog dialog) {
    return new ToolBarRightClickListener(dialog);
  }

  @Override public void onClick(View view) {
    RolePlayActivity.access$5500(dialog, view);
  }
}
