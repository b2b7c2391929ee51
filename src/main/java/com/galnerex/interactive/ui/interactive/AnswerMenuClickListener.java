package com.galnerex.interactive.ui.interactive;

import android.view.View;

/**
 * The menu button opens the activity's common dialog.
 */
final class AnswerMenuClickListener implements View.OnClickListener {

  private final AnswerMenuActivity activity;

  private AnswerMenuClickListener(AnswerMenuActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AnswerMenuActivity activity) {
    return new AnswerMenuClickListener(activity);
  }

  @Override public void onClick(View v) {
    activity.showCommonDialog();
  }
}
