/*
 * Re-runs the submit enable check on every old-password edit. It then shows the clear button for
 * non-empty text and hides it for empty text.
 */
package com.fenvolio.im.v3.mine.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OldPwdTextWatcher implements TextWatcher {
    final EditPwdFragment fragment;

    OldPwdTextWatcher(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Only updateSubmitState is called, so the strength bars follow the new password alone.
        fragment.updateSubmitState();
        if (charSequence.length() == 0) {
            fragment.clearOldView.setVisibility(View.GONE);
        } else {
            fragment.clearOldView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
