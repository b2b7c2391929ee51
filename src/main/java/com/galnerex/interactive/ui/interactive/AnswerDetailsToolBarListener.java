/*
 * Closes the answer details activity when the toolbar's left button is clicked; instances come
 * only from create, which wraps the given activity.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

final class AnswerDetailsToolBarListener implements SToolBar.OnLeftClickListener {

  private final AnswerDetailsActivity activity;

  private AnswerDetailsToolBarListener(AnswerDetailsActivity activity) {
    this.activity = activity;
  }

  public static SToolBar.OnLeftClickListener create(AnswerDetailsActivity activity) {
    return new AnswerDetailsToolBarListener(activity);
  }

  @Override public void onClick(View v) {
    // Ends the activity directly, with no confirmation step.
    activity.finish();
  }
}
