/*
 * Makes the title's back button call WebViewActivity.onBackPressed, so it follows the same canBack
 * and page-history rules as the back key.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

/**
 * The title's back button acts as the back key.
 */
class WebViewTitleBackListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewTitleBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
