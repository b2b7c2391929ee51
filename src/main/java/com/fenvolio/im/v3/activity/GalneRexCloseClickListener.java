/*
 * Click handler that finishes GalneRexActivity after setting RESULT_OK, so the activity that
 * launched it receives a success result.
 */
package com.fenvolio.im.v3.activity;

import android.app.Activity;
import android.view.View;

class GalneRexCloseClickListener implements View.OnClickListener {
   final GalneRexActivity activity;

    GalneRexCloseClickListener(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
