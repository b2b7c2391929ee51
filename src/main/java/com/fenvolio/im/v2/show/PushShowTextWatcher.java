/*
 * Text watcher that shows finishButton only while the input holds text. The check runs in
 * onTextChanged on the new length, so clearing the field hides the button and typing one character
 * shows it again. beforeTextChanged and afterTextChanged do nothing.
 */
package com.fenvolio.im.v2.show;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * PushShowTextWatcher - 内容输入监听器
 * <p/>
 * 监听输入框文字变化：输入框为空时隐藏 finishButton，否则显示。
 */
class PushShowTextWatcher implements TextWatcher {
    final PushShowActivity activity;

    PushShowTextWatcher(PushShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.finishButton.setVisibility(View.GONE);
        } else {
            activity.finishButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
