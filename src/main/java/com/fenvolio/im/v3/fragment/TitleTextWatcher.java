/*
 * Checks after every edit whether the form can be submitted, for whichever of the two edit
 * fragments created it, and passes the result to that fragment's submit control.
 */
package com.fenvolio.im.v3.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the title field can make the answer submittable, or no longer.
 */
class TitleTextWatcher implements TextWatcher {
    private EditAnswerFragment answerFragment;
    private EditBaseFragment baseFragment;

    /**
     * Each constructor sets only one fragment and the other stays null; afterTextChanged uses that
     * to pick its path.
     */
    TitleTextWatcher(EditAnswerFragment fragment) {
        this.answerFragment = fragment;
    }

    TitleTextWatcher(EditBaseFragment fragment) {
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
