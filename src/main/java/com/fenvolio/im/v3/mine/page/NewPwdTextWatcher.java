/*
 * Watches the new-password field. Outside DomainConfig.debugMode it shows the strength widgets,
 * removes inserted text for which PasswordUtils.isWeakPassword returns false, and refreshes
 * strength. In debug mode it hides the widgets and only updates the submit state.
 */
package com.fenvolio.im.v3.mine.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.v3.utils.PasswordUtils;

class NewPwdTextWatcher implements TextWatcher {
    final EditPwdFragment fragment;

    NewPwdTextWatcher(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        if (!DomainConfig.debugMode) {
            fragment.strengthLayout.setVisibility(View.VISIBLE);
            fragment.strengthTipsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.length() == 0) {
            fragment.clearNewView.setVisibility(View.GONE);
        } else {
            fragment.clearNewView.setVisibility(View.VISIBLE);
        }
        if (!DomainConfig.debugMode) {
            // strip the newly inserted text when it is rejected
            String tmp = charSequence.toString().substring(start, count + start);
            String tmp1 = charSequence.toString();
            if (!PasswordUtils.isWeakPassword(tmp)) {
                tmp1 = charSequence.toString().replace(tmp,"");
                fragment.newPwdEdit.setText(tmp1);
                fragment.newPwdEdit.setSelection(tmp1.length());
            }
            fragment.updateStrength(tmp1);
        } else {
            fragment.strengthLayout.setVisibility(View.GONE);
            fragment.strengthTipsView.setVisibility(View.GONE);
            fragment.updateSubmitState();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
