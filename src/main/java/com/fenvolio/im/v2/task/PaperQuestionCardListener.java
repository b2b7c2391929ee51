/*
 * Opens the question card of JspTestPaperTask. With no questions loaded it stops after hiding the
 * keyboard. Otherwise it calls the page's showQuesCard, shows the card title layout and hides the
 * page chooser.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class PaperQuestionCardListener implements View.OnClickListener {
    final JspTestPaperTask task;

    PaperQuestionCardListener(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {

        // The keyboard is closed before the answer card is shown.
        task.hideSoftInput();
        if (task.questionList == null || task.questionList.size() == 0) {
            return;
        }
        task.webView.loadUrl("javascript:tqControler.showQuesCard();");
        task.cardTitleLayout.setVisibility(View.VISIBLE);
        task.pageChoiceView.setVisibility(View.GONE);
    }
}
