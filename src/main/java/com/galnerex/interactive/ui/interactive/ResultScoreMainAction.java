/*
 * Delays a RolePlayActivity update that needs a row index and a status code until UIThreadUtil
 * runs it. Both ints are stored by value at creation, so later changes to the caller's variables
 * do not reach the action.
 */
package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that carries two ints. They keep their order, index then status, when passed
 * to RolePlayActivity.access$6300.
 */
final class ResultScoreMainAction implements UIThreadUtil.OnMainAction {
  private final RolePlayActivity activity;

  private final int index;

  private final int status;

  private ResultScoreMainAction(RolePlayActivity activity, int index, int status) {
    this.activity = activity;
    this.index = index;
    this.status = status;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayActivity activity, int index,
                                                 int status) {
    return new ResultScoreMainAction(activity, index, status);
  }

  @Override public void action() {
    RolePlayActivity.access$6300(activity, index, status);
  }
}
