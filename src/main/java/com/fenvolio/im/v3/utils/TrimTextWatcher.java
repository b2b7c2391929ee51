/*
 * Rewrites an EditText whenever its text changes, replacing it with what TextValidator.removeEmoji
 * returns and moving the cursor to the end. Register it on the same EditText that was given to the
 * constructor.
 */
package com.fenvolio.im.v3.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 用于监控文字输入变化，并去除不规则字符的工具类
 */
public class TrimTextWatcher implements TextWatcher{

    private final EditText editText;

    public TrimTextWatcher(EditText editText) {
        this.editText = editText;
    }


    /**
     * 去除不规则字符
     */
    private void trimInput(EditText editText) {
        String text = editText.getText().toString();
        String trimText = TextValidator.removeEmoji(text);
        // setText fires onTextChanged again, so the text is rewritten only when the result
        // differs. This stops the loop once a pass leaves the text unchanged.
        if (!text.equals(trimText)) {
            editText.setText(trimText);
            editText.setSelection(trimText.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        trimInput(editText);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
