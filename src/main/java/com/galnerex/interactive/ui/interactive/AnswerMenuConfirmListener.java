/*
 * Confirm button of a dialog on the answer menu: the dialog closes, then the activity's handler
 * loads the result unless the click came too fast.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.ui.answer.AnswerSubmitPresenter;

class AnswerMenuConfirmListener implements DialogInterface.OnClickListener {

  final AnswerMenuActivity activity;

  AnswerMenuConfirmListener(AnswerMenuActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    // Dismissal comes first, so a rejected fast click still closes the dialog.
    if (XSScreenUtils.isFastClick()) {
      return;
    }
    activity.mCoreHandler.loadResult(true);
  }

}
