/*
 * Handles the exit dialog's confirm button by dismissing the dialog and finishing the role play
 * activity, logging an exit event only in preview mode.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

/**
 * Exit dialog's confirm button: closes the dialog and the role play.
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
    if (activity.mCoreHandler.isPreview()) {
        AnalyticsEventAgent.getInstance().EventPracticeExit();
    }
    // Dismissing before finish closes the dialog with the activity still alive.
    dialogInterface.dismiss();
    activity.finish();
  }
}
