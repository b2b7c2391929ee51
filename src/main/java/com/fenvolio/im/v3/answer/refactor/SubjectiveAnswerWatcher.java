/*
 * Keeps the subjective fragment's local answer record in step with the answer text. It creates the
 * record on the first edit and sets dirtyFlag whenever the text differs from pendingAnswer.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolio.im.v3.bean.LocalQuestionBean;

class SubjectiveAnswerWatcher implements TextWatcher {
    final SubjectiveFragment fragment;
    SubjectiveAnswerWatcher(SubjectiveFragment fragment) { this.fragment = fragment; }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s) {
        // The record is created only when needed and carries the fragment's question id, so the
        // first keystroke works even when no answer was saved.
        if (fragment.localQuestion == null) {
            fragment.localQuestion = new LocalQuestionBean();
            fragment.localQuestion.setQuestionId(fragment.getQuestionId());
        }
        // Typing back to exactly pendingAnswer clears the flag again.
        if (s.toString().equals(fragment.pendingAnswer)) {
            fragment.dirtyFlag = false;
        } else {
            fragment.dirtyFlag = true;
        }
        fragment.localQuestion.setAnswerContent(s.toString());
    }
}
