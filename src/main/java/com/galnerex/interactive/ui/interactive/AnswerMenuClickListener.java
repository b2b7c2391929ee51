package com.galnerex.interactive.ui.interactive;

import android.view.View;

/**
 * The submit button hands the click to the activity's submit handler.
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
    AnswerMenuActivity.onSubmitClick(activity, v);
  }
}
