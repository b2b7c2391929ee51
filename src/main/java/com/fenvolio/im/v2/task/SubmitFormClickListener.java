/*
 * Click listener that submits the test form inside the web view by running the page script
 * questionForm.submit().
 */
package com.fenvolio.im.v2.task;

import android.view.View;

class SubmitFormClickListener implements View.OnClickListener {
    final JspTestTask task;

    SubmitFormClickListener(JspTestTask task) {
        super();
        this.task = task;
    }
    @Override
    public void onClick(View v) {
        task.webView.loadUrl("javascript:questionForm.submit()");
    }
}
