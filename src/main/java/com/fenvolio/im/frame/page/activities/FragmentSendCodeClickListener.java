/*
 * Starts a verification code send from the fragment. It hides the keyboard, replaces any earlier
 * countdown with a new CountdownTask bound to the button, starts that task, and only then sends
 * the request with the input text and the stored phone.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.frame.request.CountdownTask;

class FragmentSendCodeClickListener implements View.OnClickListener {

    final SuperPhoneVerificationF fragment;

    final SuperPhoneVerificationF.FragmentInputItem[] rows;

    final Button button;

    final EditText input;

    final String phone;

    FragmentSendCodeClickListener(SuperPhoneVerificationF fragment, SuperPhoneVerificationF.FragmentInputItem[] rows, Button button, EditText input, String phone) {
        this.fragment = fragment;
        this.rows = rows;
        this.button = button;
        this.input = input;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard(rows);

        // The old task is stopped first, so only the newest task stays referenced in
        // pendingRequest.
        if (fragment.pendingRequest != null) {
            fragment.pendingRequest.stopCountdown();
        }
        // The countdown is stored on the fragment, where the verification callback can stop it
        // through pendingRequest if the send is rejected or fails.
        fragment.pendingRequest = new CountdownTask(button, fragment.getAppContext());
        fragment.pendingRequest.execute();
        fragment.sendVerifyCode(input.getText().toString(), phone, button);
    }

}
