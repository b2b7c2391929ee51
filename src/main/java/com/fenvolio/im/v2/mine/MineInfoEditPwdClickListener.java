/*
 * Opens the password-editing screen from the profile page with a plain startActivity, so no result
 * comes back here.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class MineInfoEditPwdClickListener implements View.OnClickListener {

    final MineInfoActivity activity;

    MineInfoEditPwdClickListener(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), EditPwdActivity.class));
    }
}
