/*
 * Click handler that finishes the EyeActivity passed to its constructor, which closes that screen
 * when the bound view is tapped.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EyeCloseListener implements View.OnClickListener {

    final EyeActivity activity;

    EyeCloseListener(EyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
