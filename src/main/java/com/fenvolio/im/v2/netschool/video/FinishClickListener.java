/*
 * Closes the pay page activity when the bound view is clicked.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final YXWPayJspActivity activity;

    FinishClickListener(YXWPayJspActivity yXWPayJspActivity) {
        this.activity = yXWPayJspActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
