/*
 * Opens the bill screen when the bound view is tapped. It starts BillActivity from the fragment's
 * host activity with an intent that carries no extras.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v2.mine.BillActivity;

class BillClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    BillClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent = new Intent(mineFragment.getActivity(), BillActivity.class);
        mineFragment.startActivity(intent);
    }
}
