package com.galnerex.interactive.ui.interactive;

import android.view.View;

/**
 * Click adapter that forwards the activity and view to RolePlayActivity.access$5800.
 */
final class ActivityClickListener implements View.OnClickListener {
  private final RolePlayActivity activity;

  private ActivityClickListener(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(RolePlayActivity activity) {
    return new ActivityClickListener(activity);
  }

  @Override public void onClick(View view) {
    RolePlayActivity.access$5800(activity, view);
  }
}
