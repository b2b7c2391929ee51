/*
 * Text watcher on PushShowFragment's input that shows titleFinishView while the text is non-empty
 * and sets it to GONE when the text is empty.
 */
package com.fenvolio.im.v3.classes.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputTextWatcher implements TextWatcher {
    final PushShowFragment fragment;

    InputTextWatcher(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check runs on every change, so deleting the last character hides the view at once
        // and typing one character shows it again.
        if (s.length() == 0) {
            fragment.titleFinishView.setVisibility(View.GONE);
        } else {
            fragment.titleFinishView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
