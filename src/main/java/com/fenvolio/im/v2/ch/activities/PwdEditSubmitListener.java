/*
 * Submit button for the password edit screen. It sends the typed password for the activity's jid
 * and gives the reply to PwdChangeCallback.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

class PwdEditSubmitListener implements View.OnClickListener {

  final PwdEditActivity activity;

  PwdEditSubmitListener(PwdEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Read once and passed to the callback, so the later login uses the exact password that was
    // sent.
    final String password = activity.passwordEdit.getText().toString();
    HttpRequests.changePasswordByJid(activity,
        activity.jid, password, new PwdChangeCallback(
            this, password));
  }
}
