/*
 * Steps back one question by submitting the page's fm_free form and lowering currentQuestion,
 * after hiding the keyboard and stopping audio.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

/**
 * Previous-question button: it saves answers first, then steps back unless already on question 1.
 */
class PaperPrevListener implements View.OnClickListener {
    final JspTestPaperTaskNew task;
    PaperPrevListener(JspTestPaperTaskNew jpTestPaperTaskVar) { this.task = jpTestPaperTaskVar; }
    @Override
    public void onClick(View view) {
        this.task.hideSoftInput();
        // From question 2 the counter drops to 1, and further clicks stop here.
        if (this.task.currentQuestion <= 1) {
            return;
        }
        // Audio is stopped before the page changes.
        VoicePlayer.getInstance().stop();
        this.task.webView.loadUrl("javascript:fm_free.submit();");
        this.task.currentQuestion--;
    }
}
