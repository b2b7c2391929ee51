/*
 * Shows the account field's clear icon when that field gains focus while it holds text, and hides
 * the icon on any focus loss, reading both views straight from the activity.
 */
package com.fenvolio.im.mvp.login;

import android.view.View;

class ClearIconFocusListener implements View.OnFocusChangeListener {

    final YangBandActivity activity;

    ClearIconFocusListener(YangBandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.accountEdit.getText().length() != 0) {
                activity.accountClearIcon.setVisibility(View.VISIBLE);
            }
        } else {
            activity.accountClearIcon.setVisibility(View.GONE);
        }
    }
}
