/*
 * Opens NormalActivity with the extra "eye_model" set to 2 when the bound view is clicked.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v2.mine.NormalActivity;

class EyeModeClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    EyeModeClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent = new Intent(mineFragment.getActivity(), NormalActivity.class);
        // The intent that is launched is a copy of the first one with the extra added, so both
        // name NormalActivity as their target.
        Intent eyeModeIntent = new Intent(intent);
        eyeModeIntent.putExtra("eye_model", 2);
        mineFragment.startActivity(eyeModeIntent);
    }
}
