package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Toolbar back on the answer menu shows its exit dialog rather than finishing directly.
 */
final class AnswerMenuToolBarListener implements SToolBar.OnLeftClickListener {

  private final AnswerMenuActivity activity;

  private AnswerMenuToolBarListener(AnswerMenuActivity activity) {
    this.activity = activity;
  }

  public static SToolBar.OnLeftClickListener create(AnswerMenuActivity activity) {
    return new AnswerMenuToolBarListener(activity);
  }

  @Override public void onClick(View v) {
    activity.showExitDialog();
  }
}
