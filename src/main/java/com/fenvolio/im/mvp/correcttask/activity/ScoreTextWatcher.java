/*
 * Watches the score field on the correcting screen: each change is passed to setScoreText, and
 * when the current question is the only pending one, the next button is enabled only for non-blank
 * text.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.v3.utils.TextValidator;

class ScoreTextWatcher implements TextWatcher {

    private final CorrectTaskActivity activity;

    ScoreTextWatcher(CorrectTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Logger.verbose("输入分数："+s.toString());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.e(CorrectTaskActivity.TAG, s.toString());
        String text = activity.scoreEdit.getText().toString();
        // E.g. pendingIndexes [3] with currentIndex 3 ties the button to the text; with two
        // pending indexes, the button state is left as it is.
        if (null!=activity.pendingIndexes&&activity.pendingIndexes.size()==1&&activity.currentIndex==activity.pendingIndexes.get(0)) {
            activity.setNextButtonState(!TextValidator.isBlank(text));
        }
        activity.setScoreText(text);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
