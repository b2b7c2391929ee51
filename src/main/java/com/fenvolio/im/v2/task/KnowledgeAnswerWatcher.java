/*
 * Keeps the answer button in step with the answer text field. On each text change it checks the
 * typed text, whether the voice view is shown and the task's image list, then sets the button's
 * enabled state and its label.
 */
package com.fenvolio.im.v2.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;

/**
 * Enables the answer button, labelled "finish", once there is text, a voice clip or an image.
 */
class KnowledgeAnswerWatcher implements TextWatcher {
    final JspKnowledgeTask task;
    final Button button;

    KnowledgeAnswerWatcher(JspKnowledgeTask task, Button button) {
        this.task = task;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is disabled only when all three are empty: no text, the voice view GONE, and
        // the image list null or empty. Any one of them enables it.
        if (s.length() == 0 && task.answerVoiceView.getVisibility() == View.GONE
                && (task.imageList == null || task.imageList.size() == 0)) {
            button.setEnabled(false);
            button.setText(task.getResources().getText(R.string.tag_answer));
        } else {
            button.setEnabled(true);
            button.setText(task.getResources().getText(R.string.tag_finish));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
