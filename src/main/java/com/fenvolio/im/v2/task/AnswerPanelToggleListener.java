/*
 * Hides the keyboard, then flips the answer body between shown and hidden based on its current
 * visibility, using the helper's hide and show methods.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class AnswerPanelToggleListener implements View.OnClickListener {
    final SuperTaskAnswerHelp helper;
    AnswerPanelToggleListener(SuperTaskAnswerHelp v) {
        this.helper = v;
    }
    @Override
    public void onClick(View v) {
        helper.hideSoftInput();
        if (helper.answerBodyView.getVisibility() == View.VISIBLE) {
            helper.hideAnswerBody();
        } else {
            helper.showAnswerBody();
        }
    }
}
