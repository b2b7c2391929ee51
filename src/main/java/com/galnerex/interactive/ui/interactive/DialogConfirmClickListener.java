/*
 * Handles the role dialog's confirm button by dismissing the dialog, resuming the presenter,
 * returning the list to its first item and scheduling RolePlayMainAction.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

import com.ixnevel.corelib.utils.UIThreadUtil;

/**
 * Role dialog's start button: resumes the presenter, scrolls to the top and starts playing shortly
 * after.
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
    dialogInterface.dismiss();
    activity.mCoreHandler.resume();
    // Scrolling is skipped when the adapter has no data, so position 0 is never requested on an
    // empty list.
    if (!activity.adapter.isEmptyData()) {
        activity.scrollToItem(0);
    }
    if (activity.recyclerView != null) {
        // RolePlayMainAction runs on the main thread 200 ms later, giving the scroll time to
        // settle. It is skipped when the list view is not bound.
        UIThreadUtil.ensureRunOnMainThreadDelay(RolePlayMainAction.of(activity), 200L);
    }
  }
}
