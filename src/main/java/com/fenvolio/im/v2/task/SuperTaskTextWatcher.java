/*
 * Keeps the answer screen's send button in step with the input. Only onTextChanged does any work.
 * It also reads the voice view and the image list, but this watcher checks them again only when
 * the text changes.
 */
package com.fenvolio.im.v2.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SuperTaskTextWatcher implements TextWatcher {
    final SuperTaskAnswerHelp help;
    SuperTaskTextWatcher(SuperTaskAnswerHelp stAnswerHelp) {
        this.help = stAnswerHelp;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // sending is allowed when there is text, a voice answer or at least one image
        if (s.length() != 0 || this.help.answerVoiceView.getVisibility() != View.GONE) {
            this.help.sendButton.setEnabled(true);
        } else if (this.help.imageList == null || this.help.imageList.size() == 0) {
            this.help.sendButton.setEnabled(false);
        } else {
            this.help.sendButton.setEnabled(true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
