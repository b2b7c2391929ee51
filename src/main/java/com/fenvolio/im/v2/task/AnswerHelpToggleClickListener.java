/*
 * Click handler that inverts the helper's shared pending flag on every tap, dismissing the
 * keyboard only on taps that turn the flag off.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class AnswerHelpToggleClickListener implements View.OnClickListener {
    final SuperTaskAnswerHelp helper;

    AnswerHelpToggleClickListener(SuperTaskAnswerHelp helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        if (helper.pending) {
            // 收起键盘
            helper.hideSoftInput();
        }
        helper.pending = !helper.pending;
    }
}
