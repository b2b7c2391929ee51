/*
 * Click listener that calls the activity's bind on every click; the clicked view is not used.
 */
package com.fenvolio.im.mvp.login;

import android.view.View;

class BandClickListener implements View.OnClickListener {
    final YangBandActivity activity;

    BandClickListener(YangBandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.bind();
    }
}
