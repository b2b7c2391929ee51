/*
 * Base activity for phone verification forms. A subclass calls bindVerificationForm or
 * bindVerificationFormV2 once with its phone field, code rows and two buttons, and both buttons
 * start disabled. The shown watchers rerun updateSubmitState on every edit. sendVerifyCode checks
 * the number, shows a loading screen and requests an SMS code using registerLoginReceiver's value,
 * and onDestroy stops any countdown.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.request.CountdownTask;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.SuperBaseActivity;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.activity.LoginActivityNew;

public abstract class SuperPhoneVerification extends SuperBaseActivity {

    public abstract String registerLoginReceiver();

    /**
     * Stopped in onDestroy when non-null; null means there is no countdown to stop.
     */
    CountdownTask pendingRequest;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.pendingRequest != null) {
            this.pendingRequest.stopCountdown();
        }
    }

    /**
     * Pairs an input with its clear button; it is static, so unlike the fragment's
     * FragmentInputItem it needs no enclosing instance.
     */
    public static class InputItem {
        public InputItem(EditText edit, View v) {
            this.input = edit;
            this.clearButton = v;
        }

        public EditText input;
        public View clearButton;
    }

    public abstract void submitForm();

    /**
     * Each row gets a clear-click listener, a text watcher and a focus listener, and the phone
     * field gets a PhoneNumberWatcher. Call once per form, because addTextChangedListener adds, so
     * a second call stacks duplicate watchers.
     */
    public void bindVerificationForm(EditText phoneInput, InputItem[] items, Button button, Button submitButton, final String authToken) {
        submitButton.setEnabled(false);
        button.setEnabled(false);
        submitButton.setOnClickListener(new ResendCodeClickListener(this, items, submitButton, phoneInput, authToken));
        button.setOnClickListener(new ReloadClickListener(this, items));
        for (InputItem item : items) {
            item.clearButton.setOnClickListener(new ClearInputClickListener(this, item));
            item.input.addTextChangedListener(new VerificationFieldWatcher(this, items, button, item));
            item.input.setOnFocusChangeListener(new ClearIconFocusListener(this, item));
        }
        phoneInput.addTextChangedListener(new PhoneNumberWatcher(this, items, button, submitButton));
    }

    /**
     * Same wiring as bindVerificationForm, built from the alternate listener classes.
     */
    public void bindVerificationFormV2(EditText phoneInput, InputItem[] items, Button button, Button submitButton, final String authToken) {
        submitButton.setEnabled(false);
        button.setEnabled(false);
        submitButton.setOnClickListener(new SendCodeClickListener(this, items, submitButton, phoneInput, authToken));
        button.setOnClickListener(new RetryClickListener(this, items));
        for (InputItem item : items) {
            item.clearButton.setOnClickListener(new ClearTextClickListener(this, item));
            item.input.addTextChangedListener(new ClearButtonTextWatcher(this, items, button, item));
            item.input.setOnFocusChangeListener(new ClearButtonFocusListener(this, item));
        }
        phoneInput.addTextChangedListener(new PhoneNumberTextWatcher(this, items, button, submitButton));
    }

    /**
     * Enables the button only when every row has text, with v3_g1 text when enabled and v3_g1_t50
     * when not; it returns at the first empty row. Example: rows "1234" and "" leave it disabled
     * and dimmed, while an empty array leaves it enabled.
     */
    final void updateSubmitState(InputItem[] items, Button button) {
        button.setEnabled(true);
        button.setTextColor(getResources().getColor(R.color.v3_g1));
        for (InputItem item : items) {
            if (item.input.getText().toString().length() == 0) {
                button.setEnabled(false);
                button.setTextColor(getResources().getColor(R.color.v3_g1_t50));
                return;
            }
        }
    }

    /**
     * Same enable rule as updateSubmitState, without the colour change.
     */
    void refreshSubmitEnabled(InputItem[] items, Button button) {
        button.setEnabled(true);
        for (InputItem item : items) {
            if (item.input.getText().toString().length() == 0) {
                button.setEnabled(false);
                break;
            }
        }
    }

    /**
     * Calls hideSoftInputFromWindow once per row with that row's window token.
     */
    void hideKeyboard(InputItem[] items) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputItem item : items) {
            InputMethodManager imm = manager;
            imm.hideSoftInputFromWindow(item.input.getWindowToken(), 0);
        }
    }

    /**
     * Opens LoginActivityNew on large screens and LoginActivity otherwise, passing name, pwd and
     * uType as string extras; this activity is not finished.
     */
    public void goToLoginWithAccount(String account, String pwd, String utype) {
        Intent loginIntent;
        if (ScreenUtils.isLargeScreen(this)) {
            loginIntent = new Intent(this, LoginActivityNew.class);
        } else {
            loginIntent = new Intent(this, LoginActivity.class);
        }
        loginIntent.putExtra("name", account);
        loginIntent.putExtra("pwd", pwd);
        loginIntent.putExtra("uType", utype);
        startActivity(loginIntent);
    }

    final void sendVerifyCode(String phoneNumber, String authToken, Button submitButton) {
        // Requires exactly 11 characters; anything else shows the input_phone_right toast and
        // sends nothing.
        if (phoneNumber.length() != 11) {
            ToastUtils2.showShortToastResource(SuperPhoneVerification.this, R.string.input_phone_right);
            return;
        }
        // The loading screen opens before the request, VerificationCodeCallback receives the
        // result, and registerLoginReceiver supplies the fourth request argument.
        LoadingProgressHelper.startLoadingActivity(this);
        ApiRequests2.requestSmsCode(this, phoneNumber, authToken,
                registerLoginReceiver(),
                new VerificationCodeCallback(this)
        );
    }
}
