package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Runs RolePlayActivity.access$5300 on the activity when the main-thread action fires.
 */
final class ActivityMainAction implements UIThreadUtil.OnMainAction {
  private final RolePlayActivity activity;

  private ActivityMainAction(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayActivity activity) {
    return new ActivityMainAction(activity);
  }

  @Override public void action() {
    RolePlayActivity.access$5300(activity);
  }
}
