/*
 * Watches the dictation input and keeps the activity's nextBt in step with it. With text present
 * the button is clickable on bg_rect_32_dp; with the field empty it is unclickable on
 * next_gray_bg.
 */
package com.galnerex.interactive.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.galnerex.interactive.R;

class DictationTextWatcher  implements TextWatcher {
    final XSDictationActivity activity;

    DictationTextWatcher(XSDictationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs after every edit, so deleting the last character disables the button again at
        // once.
        if (TextUtils.isEmpty(s.toString())) {
            activity.nextBt.setClickable(false);
            activity.nextBt.setBackgroundResource(R.drawable.next_gray_bg);
        } else {
            activity.nextBt.setBackgroundResource(R.drawable.bg_rect_32_dp);
            activity.nextBt.setClickable(true);
        }
    }

}
