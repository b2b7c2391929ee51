/*
 * A second click handler for WebViewSSActivity that only calls finish, closing the screen without
 * setting a result.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class WebViewFinishClickListener2 implements android.view.View.OnClickListener {
    final WebViewSSActivity activity;

    WebViewFinishClickListener2(WebViewSSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
