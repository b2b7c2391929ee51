package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Dialog button adapter that passes the dialog and button id to RolePlayActivity.access$5900.
 */
final class DialogExitClickListener implements DialogInterface.OnClickListener {
  private final RolePlayActivity activity;

  private DialogExitClickListener(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(RolePlayActivity activity) {
    return new DialogExitClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    RolePlayActivity.access$5900(activity, dialogInterface, i);
  }
}
