/*
 * Opens PlayPointActivity from NormalActivity on click, using an explicit intent that carries no
 * extras.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class NormalOpenPlayPointListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalOpenPlayPointListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(
                activity.getActivity(), PlayPointActivity.class));
    }
}
