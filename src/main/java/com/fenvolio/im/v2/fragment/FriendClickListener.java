/*
 * Starts FriendActivity from the fragment's host activity when the bound view is clicked. It
 * passes no extras and leaves the fragment's own state as it is.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v2.ch.activities.FriendActivity;

class FriendClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    FriendClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent = new Intent(mineFragment.getActivity(), FriendActivity.class);
        mineFragment.startActivity(intent);
    }
}
