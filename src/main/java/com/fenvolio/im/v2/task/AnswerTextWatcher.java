package com.fenvolio.im.v2.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.fenvolio.im.R;

/**
 * 输入框内容监听器。
 */
class AnswerTextWatcher implements TextWatcher {
    /**
     * The task supplies the answer layout, selected images and resources that decide the button
     * state.
     */
    final NormalTask task;
    final Button button;

    AnswerTextWatcher(NormalTask task, Button button) {
        this.task = task;
        this.button = button;
    }

    /*
    当输入框内容为空、回答区域隐藏且选中的图片为空时，按钮设置为“回答”，否则设置为“完成”。
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // "Answer" is shown only when all three are empty: no text, voice answer GONE and no
        // selected images. Any one of them switches the button to "Finish".
        if (s.length() == 0 && task.answerVoiceView.getVisibility() == View.GONE &&
                (task.imageList == null || task.imageList.size() == 0)) {
            button.setText(task.getResources().getText(R.string.tag_answer));
            // A new listener replaces the previous one on every text change, so the button always
            // has exactly one listener that matches its label.
            button.setOnClickListener(new NormalTaskRefreshListener2(task));
        } else {
            button.setText(task.getResources().getText(R.string.tag_finish));
            button.setOnClickListener(new SubmitClickListener(this));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
