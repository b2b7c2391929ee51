/*
 * Click handler that finishes the SkinActivity it was built with, which closes the skin picker.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class SkinCloseListener implements View.OnClickListener {

    final SkinActivity activity;

    SkinCloseListener(SkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
