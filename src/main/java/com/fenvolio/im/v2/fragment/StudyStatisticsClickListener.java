/*
 * Starts StudyStatisticsActivity from the fragment's host activity when the bound view is clicked.
 * The intent names only the target class and carries no extras.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.v2.mine.StudyStatisticsActivity;

class StudyStatisticsClickListener implements android.view.View.OnClickListener {
    final MineFragment mineFragment;

    StudyStatisticsClickListener(MineFragment mineFragment) {
        this.mineFragment = mineFragment;
    }

    @Override
    public void onClick(android.view.View v) {
        Intent intent = new Intent(mineFragment.getActivity(), StudyStatisticsActivity.class);
        mineFragment.startActivity(intent);
    }
}
