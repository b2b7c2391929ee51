/*
 * Watches the new-password field of EditPwdActivity. Its clear button follows whether the field is
 * empty. Outside debug mode the strength and tips views are shown, newly typed text is removed
 * when PasswordUtils.isWeakPassword returns false for it, and updateStrength receives the
 * resulting text. In debug mode only updateSubmitState runs.
 */
package com.fenvolio.im.v2.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.v3.utils.PasswordUtils;

class PwdTextWatcher implements TextWatcher {

    final EditPwdActivity activity;

    PwdTextWatcher(final EditPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The strength level and tips appear as soon as the field is about to change, outside
        // debug mode.
        if (!DomainConfig.debugMode) {
            activity.levelLayout.setVisibility(View.VISIBLE);
            activity.tipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.clearNewButton.setVisibility(View.GONE);
        } else {
            activity.clearNewButton.setVisibility(View.VISIBLE);
        }

        if (!DomainConfig.debugMode) {
            // Same filtering as in PwdFormWatcher: the inserted characters, and any other copies
            // of them, are removed, and the rewritten field fires this watcher again.
            String sub = s.toString().substring(start, start + count);
            String text = s.toString();
            if (!PasswordUtils.isWeakPassword(sub)) {
                text = s.toString().replace(sub, "");
                activity.newPwdEdit.setText(text);
                activity.newPwdEdit.setSelection(text.length());
            }
            // Receives the filtered text when a strip happened, and otherwise the text as typed.
            activity.updateStrength(text);
        } else {
            activity.updateSubmitState();
        }
    }
}
