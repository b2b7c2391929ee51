/*
 * Text watcher that, on every text change, sets the answer button's enabled state and label from
 * the task's current inputs and ignores the changed text itself. The title field must be non-empty
 * first. The button is then enabled if there is body text, a voice view that is not GONE, or at
 * least one image.
 */
package com.fenvolio.im.v2.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;

class InteractionAnswerWatcher implements TextWatcher {
    final JspInteractionTask task;
    final Button button;

    InteractionAnswerWatcher(JspInteractionTask task, Button button) {
        super();
        this.task = task;
        this.button = button;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(task.answerTitleEdit.getText().length() == 0){
            button.setEnabled(false);
            button.setText(task.getResources().getText(R.string.tag_answer));
            return;
        }
        // Example: title "Q", an empty body, a GONE voice view and no images leave the button
        // disabled with tag_answer; adding one image enables it with tag_finish.
        if (task.answerEdit.getText().length() == 0 && task.answerVoiceView.getVisibility() == View.GONE) {
            if(task.imageList == null || task.imageList.size() == 0){
                button.setEnabled(false);
                button.setText(task.getResources().getText(R.string.tag_answer));
            }else {
                button.setEnabled(true);
                button.setText(task.getResources().getText(R.string.tag_finish));
            }
            return;
        }
        // Reached when the body has text or the voice view is not GONE.
        button.setEnabled(true);
        button.setText(task.getResources().getText(R.string.tag_finish));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
