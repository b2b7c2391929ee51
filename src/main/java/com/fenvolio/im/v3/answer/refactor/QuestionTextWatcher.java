/*
 * Marks DatikaBaseFragment as changed as soon as the watched field holds any text. It only ever
 * sets dirtyFlag to true and never back to false.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A typed wrong-answer reason is a change of the question that must be saved.
 */
class QuestionTextWatcher implements TextWatcher {
    final DatikaBaseFragment fragment;

    QuestionTextWatcher(DatikaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty result, such as after deleting the last character, changes nothing.
        if (s.length() > 0) {
            fragment.dirtyFlag = true;
        }
    }
}
