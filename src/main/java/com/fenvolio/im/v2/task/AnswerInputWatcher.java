/*
 * Watches the answer text field and switches one button between two roles. The button opens the
 * answer panel through AnswerButtonClickListener only while the text is empty, the voice answer
 * view is gone and the task holds no images. In every other case it shows the finish caption and
 * submits through SubmitAnswerClickListener.
 */
package com.fenvolio.im.v2.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;

class AnswerInputWatcher implements TextWatcher {
    final JspTestSubjectiveChromeClient holder;
    final Button button;

    AnswerInputWatcher(JspTestSubjectiveChromeClient holder, Button button) {
        this.holder = holder;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // With no text, no voice answer and no images, the button opens the answer panel instead of submitting
        if (s.length() == 0 && holder.task.answerVoiceView.getVisibility() == View.GONE && (holder.task.imageList == null || holder.task.imageList.size() == 0)) {
            button.setText(holder.task.getResources().getText(R.string.tag_answer));
            button.setOnClickListener(new AnswerButtonClickListener(this));
        } else {
            button.setText(holder.task.getResources().getText(R.string.tag_finish));
            // setOnClickListener replaces the previous listener, so each text change leaves one
            // current action on the button.
            button.setOnClickListener(new SubmitAnswerClickListener(this));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
