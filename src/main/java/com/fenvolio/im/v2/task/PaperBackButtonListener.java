/*
 * Back button for JspTestPaperTask. When cardTitleLayout is hidden it finishes the activity. When
 * cardTitleLayout is showing, it calls the page's showQuesCard, hides that layout and shows the
 * page chooser instead.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class PaperBackButtonListener implements View.OnClickListener {

    final JspTestPaperTask task;

    PaperBackButtonListener(JspTestPaperTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        if (task.cardTitleLayout.getVisibility() != View.VISIBLE) {
            task.finish();
        } else {
            task.webView.loadUrl("javascript:tqControler.showQuesCard();");
            task.cardTitleLayout.setVisibility(View.GONE);
            task.pageChoiceView.setVisibility(View.VISIBLE);
        }
    }
}
