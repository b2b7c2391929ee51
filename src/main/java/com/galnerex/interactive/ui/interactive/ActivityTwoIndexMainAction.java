package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that carries two ints. They keep their order, first then second, when passed
 * to RolePlayActivity.access$6300.
 */
final class ActivityTwoIndexMainAction implements UIThreadUtil.OnMainAction {
  private final RolePlayActivity activity;

  private final int first;

  private final int second;

  private ActivityTwoIndexMainAction(RolePlayActivity activity, int first, int second) {
    this.activity = activity;
    this.first = first;
    this.second = second;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayActivity activity, int first,
                                                 int second) {
    return new ActivityTwoIndexMainAction(activity, first, second);
  }

  @Override public void action() {
    RolePlayActivity.access$6300(activity, first, second);
  }
}
