/*
 * Watches the confirm-password field of EditPwdActivity. Its clear button is shown whenever the
 * field holds text. Outside debug mode, newly typed text is removed when
 * PasswordUtils.isWeakPassword returns false for it. The next button is then enabled only if the
 * old, new and confirm fields are all non-blank, the new password's strength is above 1, and
 * checkPasswordRule returns -1. In debug mode EditPwdActivity.updateSubmitState decides instead.
 */
package com.fenvolio.im.v2.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.TextValidator;

class PwdFormWatcher implements TextWatcher {

    final EditPwdActivity activity;

    PwdFormWatcher(final EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.clearVerifyButton.setVisibility(View.GONE);
        } else {
            activity.clearVerifyButton.setVisibility(View.VISIBLE);
        }
        if (!DomainConfig.debugMode) {
            // sub is the count characters just inserted at start; after a pure deletion count is 0
            // and sub is empty.
            String sub = s.toString().substring(start, start + count);
            String text = s.toString();
            if (!PasswordUtils.isWeakPassword(sub)) {
                // replace removes every occurrence of sub in the whole text, not only the new
                // insertion. The field is then rewritten, which runs this watcher again, and the
                // caret moves to the end.
                text = s.toString().replace(sub, "");
                activity.verifyPwdEdit.setText(text);
                activity.verifyPwdEdit.setSelection(text.length());
            }
            // Any one of these five conditions disables the next button.
            if (TextValidator.isBlank(activity.oldPwdEdit.getText().toString())
                    || TextValidator.isBlank(activity.newPwdEdit.getText().toString())
                    || PasswordUtils.getPasswordStrength(activity.newPwdEdit.getText().toString()).intValue() <= 1
                    || PasswordUtils.checkPasswordRule(activity.newPwdEdit.getText().toString()) != -1
                    || TextValidator.isBlank(activity.verifyPwdEdit.getText().toString())) {
                activity.nextButton.setEnabled(false);
            } else {
                activity.nextButton.setEnabled(true);
            }
        } else {
            activity.updateSubmitState();
        }
    }
}
