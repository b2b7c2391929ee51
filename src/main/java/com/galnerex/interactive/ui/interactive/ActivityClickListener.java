/*
 * Handles the start button of the role play by asking the activity's presenter for the current
 * role text and opening the activity's role dialog with it.
 */
package com.galnerex.interactive.ui.interactive;

import android.view.View;
import android.text.TextUtils;

/**
 * Start button: shows the current role's dialog once role info is available.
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
    String roleInfo = activity.mCoreHandler.getCurrentRole();
    // TextUtils.isEmpty is true for both null and "", so a click before the presenter has role
    // text does nothing.
    if (TextUtils.isEmpty(roleInfo)) {
        return;
    }
    activity.showRoleDialog(roleInfo);
  }
}
