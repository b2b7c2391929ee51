/*
 * Click handler for the header of the mine fragment. It builds an explicit intent from the
 * fragment's host activity and starts MineInfoActivity through the fragment.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v2.mine.MineInfoActivity;

class MineHeadViewClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    MineHeadViewClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {

        // Opens the user's own profile screen and passes no extras.
        Intent intent = new Intent(mineFragment.getActivity(), MineInfoActivity.class);
        mineFragment.startActivity(intent);
    }
}
