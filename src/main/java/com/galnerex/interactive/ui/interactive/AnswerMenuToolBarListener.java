/*
 * Left-button click listener for the answer menu toolbar that forwards the click and its view to a
 * static handler on AnswerMenuActivity.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

/**
 * Toolbar back on the answer menu goes through the activity's back handling.
 */
final class AnswerMenuToolBarListener implements SToolBar.OnLeftClickListener {

  private final AnswerMenuActivity activity;

  private AnswerMenuToolBarListener(AnswerMenuActivity activity) {
    this.activity = activity;
  }

  /**
   * The private constructor makes this factory the only way to build one.
   */
  public static SToolBar.OnLeftClickListener create(AnswerMenuActivity activity) {
    return new AnswerMenuToolBarListener(activity);
  }

  @Override public void onClick(View v) {
    AnswerMenuActivity.onToolBarBack(activity, v);
  }
}
