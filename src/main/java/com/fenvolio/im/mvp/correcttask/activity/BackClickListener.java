/*
 * Forwards a click on the task list's title back button to the activity's onBackPressed, so it
 * acts like the system back key.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {

  private final MarkTaskListActivity activity;

  BackClickListener(MarkTaskListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.onBackPressed();
  }
}
