/*
 * Send button handler for PushShowFragment that calls submitFromKeyboard, dropping any click that
 * ClickThrottle.isRapidClick(5000) reports as rapid.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.frame.media.ClickThrottle;

/**
 * 发送
 */
class PushSendClickListener implements View.OnClickListener {
    final PushShowFragment fragment;

    PushSendClickListener(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        fragment.submitFromKeyboard();
    }
}
