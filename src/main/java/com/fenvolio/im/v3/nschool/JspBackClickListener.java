/*
 * Back button of the page title; it shares the activity's back behaviour, so it also steps back
 * through web history first.
 */
package com.fenvolio.im.v3.nschool;

import android.view.View;

/**
 * The title's back button acts as the back key of the web page.
 */
class JspBackClickListener implements View.OnClickListener {
    final JspActivity activity;

    JspBackClickListener(JspActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
