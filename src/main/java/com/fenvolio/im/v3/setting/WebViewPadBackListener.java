/*
 * Finishes WebViewNewActivity when the back arrow of the landscape (pad) title bar is clicked.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

class WebViewPadBackListener implements View.OnClickListener {
    final WebViewNewActivity activity;

    WebViewPadBackListener(WebViewNewActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
