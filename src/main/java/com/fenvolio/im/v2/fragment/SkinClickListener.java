/*
 * Starts SkinActivity from the fragment's host activity when the bound view is clicked. The intent
 * carries no extras, only the target class.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v2.mine.SkinActivity;

class SkinClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    SkinClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent = new Intent(mineFragment.getActivity(), SkinActivity.class);
        mineFragment.startActivity(intent);
    }
}
