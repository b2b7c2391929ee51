/*
 * Click handler that opens MessageActivity, using the NormalActivity's getActivity() as the
 * launching context.
 */
package com.fenvolio.im.v2.mine;

import android.content.Intent;
import android.view.View;

class MessageClickListener implements View.OnClickListener {
    final NormalActivity activity;
    MessageClickListener(NormalActivity normalActivity) {
        this.activity = normalActivity;
    }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity.getActivity(), MessageActivity.class));
    }
}
