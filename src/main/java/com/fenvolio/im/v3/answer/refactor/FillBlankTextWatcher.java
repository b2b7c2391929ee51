/*
 * Mirrors the text of the whole-answer edit box into the fragment's localQuestion after each
 * change. It also records whether that text differs from the saved blankContent.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenvolio.im.v3.bean.LocalQuestionBean;

class FillBlankTextWatcher implements TextWatcher {
    final FillBlankFragment fragment;

    FillBlankTextWatcher(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The local question is created lazily on the first edit, with type 1, the type that
        // FillBlankUploadResultCallback treats as a single list of answer URLs.
        if (fragment.localQuestion == null) {
            fragment.localQuestion = new LocalQuestionBean();
            fragment.localQuestion.setQuestionId(fragment.getQuestionId());
            fragment.localQuestion.setFillInBlankType(1);
        }
        // The flag is recomputed on every change, so typing the text back to match blankContent
        // clears it again.
        if (!editable.toString().equals(fragment.blankContent)) {
            fragment.dirtyFlag = true;
        } else {
            fragment.dirtyFlag = false;
        }
        fragment.localQuestion.setBlankContent(editable.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
