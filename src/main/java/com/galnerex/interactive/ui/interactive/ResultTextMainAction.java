/*
 * Delays a per-row RolePlayActivity update until UIThreadUtil's main-thread run. The int is copied
 * when create is called, so the call uses the row index as it was at that moment.
 */
package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Main-thread action that carries an index. The index is fixed when the action is created and
 * handed to RolePlayActivity.access$6100.
 */
final class ResultTextMainAction implements UIThreadUtil.OnMainAction {
  private final RolePlayActivity activity;

  private final int index;

  private ResultTextMainAction(RolePlayActivity activity, int index) {
    this.activity = activity;
    this.index = index;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayActivity activity, int index) {
    return new ResultTextMainAction(activity, index);
  }

  @Override public void action() {
    RolePlayActivity.access$6100(activity, index);
  }
}
