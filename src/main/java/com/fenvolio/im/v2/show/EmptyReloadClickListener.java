/*
 * Passes a click on the retry view straight to the fragment's loadData, so the reload uses
 * whatever state the fragment holds at that moment.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * Retry button on the error view; reloads from the current pageIndex.
 */
class EmptyReloadClickListener implements View.OnClickListener {
    final CampusShowPagerFragment fragment;

    EmptyReloadClickListener(CampusShowPagerFragment campusShowPagerFragment) {
        this.fragment = campusShowPagerFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadData();
    }
}
