/*
 * Back button of the test paper. Once the paper is finished it leaves the screen; otherwise it
 * hides the page's question card and returns to the page-choice view.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class JspTestPaperBackListener implements View.OnClickListener {
    final JspTestPaperTask task;
    JspTestPaperBackListener(JspTestPaperTask jpTestPaperTaskVar) { this.task = jpTestPaperTaskVar; }
    @Override
    public void onClick(View view) {
        if (this.task.finished) {
            this.task.finish();
            return;
        }
        this.task.webView.loadUrl("javascript:tqControler.hideQuesCard();");
        this.task.cardTitleLayout.setVisibility(View.GONE);
        this.task.pageChoiceView.setVisibility(View.VISIBLE);
    }
}
