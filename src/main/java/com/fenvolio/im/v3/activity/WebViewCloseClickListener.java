/*
 * Click handler that closes WebViewSSActivity by calling finish, without setting a result first.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class WebViewCloseClickListener implements android.view.View.OnClickListener {
    final WebViewSSActivity activity;

    WebViewCloseClickListener(WebViewSSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
