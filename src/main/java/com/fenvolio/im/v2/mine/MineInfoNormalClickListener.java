/*
 * Opens NormalActivity from the profile page with a plain startActivity, so nothing is returned to
 * this screen.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class MineInfoNormalClickListener implements View.OnClickListener {

    final MineInfoActivity activity;

    MineInfoNormalClickListener(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), NormalActivity.class));
    }
}
