/*
 * Click handler on JspTestPaperTaskNew. It ends the screen when isFinished is set; otherwise it
 * runs hideQuesCard in the page and swaps the card title view for the page-choice view.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Back button: leaves when the paper is finished, otherwise closes the question card and shows the
 * page controls again.
 */
class PaperCardHideListener implements View.OnClickListener {
    final JspTestPaperTaskNew task;
    PaperCardHideListener(JspTestPaperTaskNew jpTestPaperTaskVar) { this.task = jpTestPaperTaskVar; }
    @Override
    public void onClick(View view) {
        if (this.task.isFinished) {
            this.task.finish();
            return;
        }
        this.task.webView.loadUrl("javascript:tqControler.hideQuesCard();");
        this.task.cardTitleView.setVisibility(View.GONE);
        this.task.pageChoiceView.setVisibility(View.VISIBLE);
    }
}
