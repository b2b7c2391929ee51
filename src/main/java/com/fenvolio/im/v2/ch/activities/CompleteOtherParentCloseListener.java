/*
 * Close button for the other-parent info screen: it closes the activity and hides the soft
 * keyboard for each of its three input fields.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CompleteOtherParentCloseListener implements View.OnClickListener {
    final CompleteOtherParentInfoActivity activity;

    CompleteOtherParentCloseListener(CompleteOtherParentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // finish() only asks for the activity to close, so the fields below still have window
        // tokens for the keyboard calls.
        activity.finish();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.usernameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(activity.inviteEdit.getWindowToken(), 0);
    }
}
