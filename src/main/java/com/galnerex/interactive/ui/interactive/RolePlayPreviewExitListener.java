/*
 * Positive button of both preview exit dialogs. It logs a practice-exit analytics event when the
 * handler has a preview, closes the dialog, opens the role-play continue screen for the handler's
 * course id with the _value_1 command, then finishes the preview.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

import com.ixnevel.corelib.core.analytics.AnalyticsEventAgent;
import com.galnerex.mrouter.CoreRouter;

final class RolePlayPreviewExitListener implements DialogInterface.OnClickListener {

  private final RolePlayPreviewActivity activity;

  private RolePlayPreviewExitListener(RolePlayPreviewActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(RolePlayPreviewActivity activity) {
    return new RolePlayPreviewExitListener(activity);
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    if (activity.mCoreHandler.hasPreview()) {
      AnalyticsEventAgent.getInstance().EventPracticeExit();
    }
    dialog.dismiss();
    CoreRouter.getInstance().openRolePlayContinue(activity.mCoreHandler.getCourseId(), "xs_parcelable_role_play_cmd_continue_value_1");
    activity.finish();
  }
}
