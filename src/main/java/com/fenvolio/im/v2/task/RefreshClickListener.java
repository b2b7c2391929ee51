package com.fenvolio.im.v2.task;

/**
 * Clears the page before reloading it.
 */
class RefreshClickListener implements android.view.View.OnClickListener {
    final JspInteractionTask interactionTask;

    RefreshClickListener(JspInteractionTask iit) {
        interactionTask = iit;
    }

    public void onClick(android.view.View view) {
        interactionTask.clearPage();
        interactionTask.reloadPage();
    }
}
