/*
 * Moves the paper forward one question through the page's fm_next form. It hides the keyboard,
 * checks the position, stops audio, submits and then advances currentQuestion. On the last
 * question it submits and shows the answer card instead of advancing.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.audio.VoicePlayer;

/**
 * Next-question button. Positions are 1-based, from 1 to the question list size.
 */
class PaperNextListener implements View.OnClickListener {
    final JspTestPaperTaskNew task;
    PaperNextListener(JspTestPaperTaskNew jpTestPaperTaskVar) { this.task = jpTestPaperTaskVar; }
    @Override
    public void onClick(View view) {
        this.task.hideSoftInput();
        // Nothing happens with no questions or an out-of-range position.
        if (this.task.questions == null || this.task.questions.size() == 0 || this.task.currentQuestion > this.task.questions.size() || this.task.currentQuestion < 1) {
            return;
        }
        // on the last question, submit and show the answer card
        if (this.task.currentQuestion == this.task.questions.size()) {
            this.task.webView.loadUrl("javascript:fm_next.submit();");
            this.task.cardTitleView.setVisibility(View.VISIBLE);
            this.task.pageChoiceView.setVisibility(View.GONE);
            return;
        }
        // get(currentQuestion - 1) with a 1-based position reads the current question. A non-zero type
        // with typed text marks this question number as written.
        if (this.task.questions.get(this.task.currentQuestion - 1).getQuestionType() != 0 && this.task.answerEdit.getText().length() > 0) {
            this.task.webView.loadUrl("javascript:tqControler.isWriteQuesNo(" + this.task.currentQuestion + ");");
        }
        VoicePlayer.getInstance().stop();
        this.task.webView.loadUrl("javascript:fm_next.submit();");
        // The counter moves locally right after the submit call, without waiting for the page to
        // respond.
        this.task.currentQuestion++;
    }
}
