/*
 * Serves two kinds of editor. Each constructor sets one of the two fragment fields and leaves the
 * other null. afterTextChanged branches on which field is set, asks that fragment whether it can
 * submit and passes the answer back to it. The before and on callbacks do nothing.
 */
package com.fenvolio.im.v3.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the answer field can make the answer submittable, or no longer.
 */
class AnswerTextWatcher implements TextWatcher {
    private EditAnswerFragment answerFragment;
    private EditBaseFragment baseFragment;

    AnswerTextWatcher(EditAnswerFragment fragment) {
        this.answerFragment = fragment;
    }

    AnswerTextWatcher(EditBaseFragment fragment) {
        this.baseFragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (answerFragment != null) {
            answerFragment.updateSubmitState(answerFragment.isSubmittable());
        } else {
            baseFragment.setSubmitEnabled(baseFragment.canSubmit());
        }
    }
}
