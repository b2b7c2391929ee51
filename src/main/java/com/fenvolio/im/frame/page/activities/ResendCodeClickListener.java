/*
 * Resends a verification code. It hides the keyboard, replaces any earlier countdown with a new
 * CountdownTask bound to the button, starts that task, and only then sends the request with the
 * input text and the stored phone.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.frame.request.CountdownTask;

class ResendCodeClickListener implements View.OnClickListener {

    final SuperPhoneVerification verification;

    final SuperPhoneVerification.InputItem[] rows;

    final Button button;

    final EditText input;

    final String phone;

    ResendCodeClickListener(SuperPhoneVerification verification, SuperPhoneVerification.InputItem[] rows, Button button, EditText input, String phone) {
        this.verification = verification;
        this.rows = rows;
        this.button = button;
        this.input = input;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        verification.hideKeyboard(rows);

        // The old task is stopped first, so only the newest task stays referenced in
        // pendingRequest.
        if (verification.pendingRequest != null) {
            verification.pendingRequest.stopCountdown();
        }
        // The task is stored on the screen, so the verification callback can stop it through
        // pendingRequest when the send is rejected or fails.
        verification.pendingRequest = new CountdownTask(button, verification.getApplicationContext());
        verification.pendingRequest.execute();
        verification.sendVerifyCode(input.getText().toString(), phone, button);
    }

}
