/*
 * Finishes WebViewNewActivity when the back button of the portrait (phone) title bar is clicked.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

class WebViewPhoneBackListener implements View.OnClickListener {
    final WebViewNewActivity activity;

    WebViewPhoneBackListener(WebViewNewActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
