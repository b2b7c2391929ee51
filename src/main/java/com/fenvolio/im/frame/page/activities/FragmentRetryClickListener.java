/*
 * On click, hides the keyboard for the given rows first and then calls the fragment's
 * onCodeVerified.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class FragmentRetryClickListener implements View.OnClickListener{

    final SuperPhoneVerificationF fragment;

    final SuperPhoneVerificationF.FragmentInputItem[] rows;

    FragmentRetryClickListener(SuperPhoneVerificationF fragment, SuperPhoneVerificationF.FragmentInputItem[] rows) {
        this.fragment = fragment;
        this.rows = rows;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard(rows);
        fragment.onCodeVerified();
    }

}
