package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Dialog button adapter that passes the dialog and button id to RolePlayActivity.access$5700.
 */
final class DialogCancelClickListener implements DialogInterface.OnClickListener {
  private final RolePlayActivity activity;

  private DialogCancelClickListener(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(RolePlayActivity activity) {
    return new DialogCancelClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    RolePlayActivity.access$5700(activity, dialogInterface, i);
  }
}
