/*
 * Opens the phone-binding screen from the profile page with a plain startActivity. When binding
 * succeeds, BindPhoneCallback sets MineInfoActivity.needRefresh.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class MineInfoBindPhoneClickListener implements View.OnClickListener {

    final MineInfoActivity activity;

    MineInfoBindPhoneClickListener(MineInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getActivity(), BindPhoneActivity.class));
    }
}
