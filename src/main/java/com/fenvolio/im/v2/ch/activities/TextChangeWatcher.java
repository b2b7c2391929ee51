/*
 * Re-checks whether the next step may be enabled after every text change in the watched field.
 * Unlike InputChangeWatcher, it leaves the clear button alone.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;

class TextChangeWatcher implements TextWatcher {

    final CompleteStudentInfoActivity activity;

    TextChangeWatcher(CompleteStudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.updateNextEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
