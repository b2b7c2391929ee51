package com.fenvolio.im.v2.task;

/**
 * Back arrow of the answer bar: collapses the answer body and hides the answer panel; the edit icon
 * (JspInteractionRefreshListener) brings both back.
 */
class RefreshClickListener implements android.view.View.OnClickListener {
    final JspInteractionTask interactionTask;

    RefreshClickListener(JspInteractionTask iit) {
        interactionTask = iit;
    }

    public void onClick(android.view.View view) {
        interactionTask.hideAnswerBody();
        interactionTask.hideAnswerView();
    }
}
