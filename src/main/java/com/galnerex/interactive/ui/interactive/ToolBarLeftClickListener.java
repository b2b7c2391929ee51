package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Toolbar left-click adapter that passes the clicked view to RolePlayActivity.access$5600.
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
    RolePlayActivity.access$5600(activity, view);
  }
}
