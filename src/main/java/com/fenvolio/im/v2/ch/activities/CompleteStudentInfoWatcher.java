/*
 * Reacts to each edit of the student name field. It first asks the activity to re-check whether
 * Next may be enabled. It then shows the clear icon when the field has text and hides it when the
 * field is empty.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CompleteStudentInfoWatcher implements TextWatcher {
    CompleteStudentInfoWatcher(CompleteOtherStudentInfoActivity activity) {
        this.activity = activity;
    }

    final CompleteOtherStudentInfoActivity activity;

    @Override
    public void onTextChanged(CharSequence s, int start,
                              int before, int count) {
        activity.updateNextEnabled();

        if (s.length() == 0) {
            activity.clearTrueNameView.setVisibility(View.GONE);
        } else {
            activity.clearTrueNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only onTextChanged does work; the before and after hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
