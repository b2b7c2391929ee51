/*
 * Submit handler for EditAnswerFragment built on ThrottledClickListener. The button is disabled
 * before submitAnswers runs, so it takes no further clicks until a callback re-enables it.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.v3.utils.ThrottledClickListener;

class SubmitClickListener extends ThrottledClickListener {
    final EditAnswerFragment fragment;

    SubmitClickListener(EditAnswerFragment answerFragment) {
        this.fragment = answerFragment;
    }

    @Override
    protected void onThrottledClick(View v) {
        fragment.submitButton.setEnabled(false);
        fragment.submitAnswers();
    }
}
