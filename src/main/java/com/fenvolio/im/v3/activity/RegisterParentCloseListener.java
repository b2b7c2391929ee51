/*
 * Click handler that finishes RegisterParentActivityNew directly, without setting a result first.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

class RegisterParentCloseListener implements android.view.View.OnClickListener {
    final RegisterParentActivityNew activity;

    RegisterParentCloseListener(RegisterParentActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
