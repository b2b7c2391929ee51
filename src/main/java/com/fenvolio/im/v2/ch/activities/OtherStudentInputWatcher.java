/*
 * Text watcher on the city label of CompleteOtherStudentInfoActivity; each change re-runs
 * updateNextEnabled, so a city written by the picker can enable the next button.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;

class OtherStudentInputWatcher implements TextWatcher {
    final CompleteOtherStudentInfoActivity activity;

    OtherStudentInputWatcher(CompleteOtherStudentInfoActivity oscoms) {
        activity = oscoms;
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
