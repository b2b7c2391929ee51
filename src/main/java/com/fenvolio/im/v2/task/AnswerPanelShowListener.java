/*
 * Hides the keyboard and opens the voice editor in place of the voice button;
 * AnswerImagePickerClickListener and a finished recording reverse this swap.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class AnswerPanelShowListener implements View.OnClickListener {
    final SuperTaskAnswerHelp helper;
    AnswerPanelShowListener(SuperTaskAnswerHelp v) {
        this.helper = v;
    }
    @Override
    public void onClick(View v) {
        helper.hideSoftInput();

        helper.editVoiceView
                .setVisibility(View.VISIBLE);
        helper.voiceBtn.setVisibility(View.GONE);
    }
}
