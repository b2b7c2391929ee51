/*
 * Re-checks the finish button whenever the watched text changes. The before and after hooks are
 * empty.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.text.Editable;
import android.text.TextWatcher;

class DescriptionTextWatcher implements TextWatcher {
    final CreateTaskNormalActivity activity;

    DescriptionTextWatcher(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every insertion, deletion or replacement, so the button state follows the
        // current text.
        activity.updateFinishButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
