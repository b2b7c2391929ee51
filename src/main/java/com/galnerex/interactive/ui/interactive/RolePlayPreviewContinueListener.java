/*
 * Negative button of both preview exit dialogs: it keeps the user on the screen by only closing
 * the dialog, and records a continue-practice analytics event when the handler has a preview.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;

final class RolePlayPreviewContinueListener implements DialogInterface.OnClickListener {

  private final RolePlayPreviewActivity activity;

  private RolePlayPreviewContinueListener(RolePlayPreviewActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(RolePlayPreviewActivity activity) {
    return new RolePlayPreviewContinueListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (activity.mCoreHandler.hasPreview()) {
      AnalyticsEventAgent.getInstance().EventPracticeContinue();
    }
    dialog.dismiss();
  }
}
