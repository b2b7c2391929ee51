/*
 * Text watcher for the username field that rechecks the next button and shows the clear button
 * whenever the field has text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher{

    final CompleteOtherStudentInfoActivity activity;

    SearchTextWatcher(CompleteOtherStudentInfoActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Runs on every change, so the next button follows the field's content after each edit.
        activity.updateNextEnabled();
        // Unlike the focus listener, this shows or hides the button by length alone, whatever the
        // focus.
        if (charSequence.length() == 0) {
            activity.clearUsernameView.setVisibility(View.GONE);
        } else {
            activity.clearUsernameView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
