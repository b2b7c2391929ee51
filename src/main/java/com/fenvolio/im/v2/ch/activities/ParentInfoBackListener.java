/*
 * Leaves the parent-info screen when back is clicked, and also hides the soft keyboard.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ParentInfoBackListener implements View.OnClickListener {
    final CompleteParentInfoActivity activity;

    ParentInfoBackListener(CompleteParentInfoActivity completeParentInfoActivity) {
        this.activity = completeParentInfoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        // The keyboard is hidden after finish, using the username field's window token, which the
        // field still holds at this point.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.usernameEdit.getWindowToken(), 0);
    }
}
