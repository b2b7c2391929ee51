package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * Retry button on the error view; reloads from the current pageIndex.
 */
class ReloadClickListener2 implements View.OnClickListener {
    final CampusShowPagerFragment fragment;

    ReloadClickListener2(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
