/*
 * Watches a text field of AssignmentCardActivity and switches it back to its main pager when an
 * edit at offset 0 inserts nothing.
 */
package com.fenvolio.im.v3.answer;

import android.text.Editable;
import android.text.TextWatcher;

class EmptyTextWatcher implements TextWatcher {
    final AssignmentCardActivity activity;

    EmptyTextWatcher(AssignmentCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // True when the field is cleared, or when only its first character is deleted even though
        // text remains.
        if(start==0&&count==0){
            activity.showMainPager();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
