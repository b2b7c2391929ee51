/*
 * Dialog button handler for the answer menu that just closes the dialog and leaves the activity
 * untouched.
 */
package com.galnerex.interactive.ui.interactive;

import android.content.DialogInterface;

class AnswerMenuDismissListener implements DialogInterface.OnClickListener {

  final AnswerMenuActivity activity;

  AnswerMenuDismissListener(AnswerMenuActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
