package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

/**
 * Dialog button adapter that passes the dialog and button id to RolePlayActivity.access$6000.
 */
final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
  private final RolePlayActivity activity;

  private DialogConfirmClickListener(RolePlayActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(RolePlayActivity activity) {
    return new DialogConfirmClickListener(activity);
  }

  @Override public void onClick(DialogInterface dialogInterface, int i) {
    RolePlayActivity.access$6000(activity, dialogInterface, i);
  }
}
