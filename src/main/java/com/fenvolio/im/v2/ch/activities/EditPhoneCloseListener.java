/*
 * Close button for the phone edit screen: it hides the soft keyboard for the phone and code
 * fields, then closes the activity.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class EditPhoneCloseListener implements View.OnClickListener {
    final EditPhoneActivity activity;

    EditPhoneCloseListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hiding the keyboard uses each field's window token, so it is done before finish().
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.editPhone.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(activity.validateEdit.getWindowToken(), 0);
        activity.finish();
    }
}
