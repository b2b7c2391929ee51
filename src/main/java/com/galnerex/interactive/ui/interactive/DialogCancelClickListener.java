/*
 * Handles the role play exit dialog's continue button by dismissing the dialog without leaving. It
 * also logs a continue event, but only while the presenter is in preview mode.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

/**
 * Exit dialog's continue button: stays on the role play and only dismisses.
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
    // Outside preview mode nothing is logged, and the dialog still closes.
    if (activity.mCoreHandler.isPreview()) {
        AnalyticsEventAgent.getInstance().EventPracticeContinue();
    }
    dialogInterface.dismiss();
  }
}
