package com.fenvolio.im.v3.nschool;

import android.view.View;

class AdvertDetailCloseListener implements View.OnClickListener {
    final AdvertDetailActivity activity;

    AdvertDetailCloseListener(AdvertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
