/*
 * Fragment counterpart of the phone verification base. bindVerificationForm wires the same kind of
 * listeners onto the phone field, code rows and buttons. sendVerifyCode checks the number and
 * requests the code with getUserType, and onDestroy stops any countdown. Its helpers go through
 * getActivity, so they need the fragment to be attached.
 */
package com.fenvolio.im.frame.page.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.request.CountdownTask;
import com.fenvolio.im.frame.util.ToastUtils2;

// Base framework fragment for the phone-number verification flow.
public abstract class SuperPhoneVerificationF extends Fragment {

    CountdownTask pendingRequest;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.pendingRequest != null) {
            this.pendingRequest.stopCountdown();
        }
    }

    public abstract void onCodeVerified();

    /**
     * getActivity() is null before attach and after detach, so this throws in those states.
     */
    public Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * An inner class, not static: outside the fragment each item must be created through a
     * fragment instance.
     */
    public class FragmentInputItem {
        public FragmentInputItem(EditText edit, View v) {
            this.input = edit;
            this.clearButton = v;
        }

        public EditText input;
        public View clearButton;
    }

    // Value sent along with the verification code request.
    public abstract String getUserType();

    /**
     * Both buttons start disabled, each row gets three listeners and the phone field gets one
     * watcher; call once, since watchers accumulate.
     */
    public void bindVerificationForm(EditText phoneInput, final FragmentInputItem[] items, Button button, Button submitButton, final String authToken) {
        submitButton.setEnabled(false);
        button.setEnabled(false);
        submitButton.setOnClickListener(new FragmentSendCodeClickListener(this, items, submitButton, phoneInput, authToken));
        button.setOnClickListener(new FragmentRetryClickListener(this, items));
        for (FragmentInputItem item : items) {
            item.clearButton.setOnClickListener(new FragmentClearTextClickListener(this, item));
            item.input.addTextChangedListener(new FragmentClearButtonTextWatcher(this, items, button, item));
            item.input.setOnFocusChangeListener(new FragmentClearButtonFocusListener(this, item));
        }
        phoneInput.addTextChangedListener(new FragmentPhoneNumberTextWatcher(this, items, button, submitButton));
    }

    /**
     * Enables the button only when every row has text, stopping at the first empty row; no rows
     * means enabled.
     */
    final void updateSubmitState(FragmentInputItem[] items, Button button) {
        button.setEnabled(true);
        for (FragmentInputItem item : items) {
            if (item.input.getText().toString().length() == 0) {
                button.setEnabled(false);
                break;
            }
        }
    }

    final void hideKeyboard(FragmentInputItem[] items) {
        // Gets the input method service from the application context, then hides the keyboard for
        // each row's window token.
        InputMethodManager manager = (InputMethodManager) getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        for (FragmentInputItem item : items) {
            InputMethodManager imm = manager;
            imm.hideSoftInputFromWindow(item.input.getWindowToken(), 0);
        }
    }

    final void sendVerifyCode(String phoneNumber, String authToken, Button submitButton) {
        // Exactly 11 characters are required, otherwise a toast shows and neither the loading
        // screen nor the request starts; on success FragmentVerificationCallback receives the
        // result.
        if (phoneNumber.length() != 11) {
            ToastUtils2.showShortToastResource(getActivity(), R.string.input_phone_right);
            return;
        }
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.requestSmsCode(getActivity(), phoneNumber, authToken,
                getUserType(),
                new FragmentVerificationCallback(this)
        );
    }
}
