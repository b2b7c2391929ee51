package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.dialog.CommonDialog;
import com.example.ui.widget.toolbar.SToolBar;

/**
 * Holds a dialog rather than an activity, and shows it once on a right click.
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
    if (!dialog.isShowing()) {
        dialog.show();
    }
  }
}
