/*
 * Main-thread action that shows the network error dialog over the preview activity;
 * showRolePlayDialog hands it to UIThreadUtil so it runs on the main thread.
 */
package com.galnerex.interactive.ui.interactive;

import com.example.ui.widget.dialog.DialogFactory;
import com.ixnevel.corelib.utils.UIThreadUtil;

final class RolePlayPreviewShowDialogAction implements UIThreadUtil.OnMainAction {

  private final RolePlayPreviewActivity activity;

  private RolePlayPreviewShowDialogAction(RolePlayPreviewActivity activity) {
    this.activity = activity;
  }

  public static UIThreadUtil.OnMainAction create(RolePlayPreviewActivity activity) {
    return new RolePlayPreviewShowDialogAction(activity);
  }

  @Override public void action() {
    DialogFactory.showNetworkError(activity);
  }
}
