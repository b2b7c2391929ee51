/*
 * Shows the role play's exit dialog when the toolbar's left button is clicked.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Toolbar left-click adapter that shows the activity's exit dialog once.
 */
final class ToolBarLeftClickListener implements SToolBar.OnLeftClickListener {
  private final RolePlayActivity activity;

  private ToolBarLeftClickListener(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static SToolBar.OnLeftClickListener create(RolePlayActivity activity) {
    return new ToolBarLeftClickListener(activity);
  }

  @Override public void onClick(View view) {
    // The isShowing check keeps repeated clicks from calling show again on a dialog that is
    // already open.
    if (!activity.exitDialog.isShowing()) {
        activity.exitDialog.show();
    }
  }
}
