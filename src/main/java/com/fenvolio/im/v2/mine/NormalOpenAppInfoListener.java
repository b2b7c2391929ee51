/*
 * Opens AppInfoActivity from NormalActivity on click, using an explicit intent that carries no
 * extras.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class NormalOpenAppInfoListener implements View.OnClickListener {

    final NormalActivity activity;

    NormalOpenAppInfoListener(NormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(
                activity.getActivity(), AppInfoActivity.class));
    }
}
