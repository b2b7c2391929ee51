/*
 * Click handler that finishes the given NormalActivity, closing that screen.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final NormalActivity activity;
    BackClickListener(NormalActivity normalActivity) {
        this.activity = normalActivity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
