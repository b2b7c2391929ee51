/*
 * Deferred UI step for RolePlayActivity that UIThreadUtil runs. It calls dismissErrorDialog first
 * and then shows the re-evaluation tip through DialogFactory, so the tip appears only after the
 * error dialog is closed.
 */
package com.galnerex.interactive.ui.interactive;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.example.ui.widget.dialog.DialogFactory;

/**
 * Closes the network error dialog and shows the re-evaluation tip when the main-thread action fires.
 */
final class ReEvalCompleteMainAction implements UIThreadUtil.OnMainAction {
  private final RolePlayActivity activity;

  private ReEvalCompleteMainAction(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayActivity activity) {
    return new ReEvalCompleteMainAction(activity);
  }

  @Override public void action() {
    activity.dismissErrorDialog();
    DialogFactory.showReEvalCompleteTip(activity);
  }
}
