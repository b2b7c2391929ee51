/*
 * Keeps the name form in step with its text: empty text disables confirm and hides the clear
 * button, and any other text enables confirm and shows it.
 */
package com.fenvolio.im.v3.mine.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NameTextWatcher implements TextWatcher {
    final EditNameFragment fragment;

    NameTextWatcher(EditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs for every edit, including setText from code, so prefilling or clearing the
        // field updates the buttons too.
        if (s.length() == 0) {
            fragment.confirmButton.setEnabled(false);
            fragment.clearNameView.setVisibility(View.GONE);
        } else {
            fragment.confirmButton.setEnabled(true);
            fragment.clearNameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
