/*
 * Opens EyeActivity, the eye-protection settings screen, from NormalActivity on click, with no
 * extras.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class NormalOpenEyeListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalOpenEyeListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), EyeActivity.class));

    }
}
