/*
 * Enables the given view while the watched text is non-empty and disables it when the text becomes
 * empty; FaceHelper uses it to gate the send button.
 */
package com.fenvolio.im.frame.face;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ViewEnabledWatcher implements TextWatcher {

    final View view;

    ViewEnabledWatcher(View view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs after every edit, so setting text in code, as hideFacePanel does with "", also
        // disables the view.
        if (s.length() == 0) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
