/*
 * Click handler that asks the page's tqControler to show the question card and swaps the
 * page-choice view for the card title view.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

/**
 * Shows the question card only when questions have been prepared.
 */
class PaperCardShowListener implements View.OnClickListener {
    final JspTestPaperTaskNew task;

    PaperCardShowListener(JspTestPaperTaskNew task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

        // The keyboard is closed before the answer card is shown.
        task.hideSoftInput();
        // The keyboard is hidden even when there are no questions, in which case the click does
        // nothing else.
        if (task.questions == null || task.questions.size() == 0) {
            return;
        }
        task.webView.loadUrl("javascript:tqControler.showQuesCard();");
        task.cardTitleView.setVisibility(View.VISIBLE);
        task.pageChoiceView.setVisibility(View.GONE);
    }
}
