package com.fenvolio.im.v2.campus.activity;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final PodcaseCollectActivity activity;

    BackClickListener2(PodcaseCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Same as the system back key.
        activity.onBackPressed();
    }
}
