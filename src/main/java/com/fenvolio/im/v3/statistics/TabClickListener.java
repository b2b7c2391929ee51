/*
 * One listener is shared by all three tabs. It first resets every tab to its unselected look.
 * Then, by the clicked view's id, it records the index (0 school, 1 out-of-school, 2 self), marks
 * that tab's background and arrow as selected, and replaces the container content with that tab's
 * fragment.
 */
package com.fenvolio.im.v3.statistics;

import android.view.View;

import com.fenvolio.im.R;

class TabClickListener implements View.OnClickListener{
    final StatisticsActivity activity;

    TabClickListener(StatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resetting first keeps only one tab marked at a time. A view with any other id ends up
        // with all tabs reset and the fragment unchanged.
        activity.resetTabBackgrounds();
        switch (v.getId()) {
            case R.id.schoolBtn:
                activity.selectedIndex = 0;
                activity.schoolBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.schoolArrow.setImageResource(R.drawable.banji_zhankai);
                activity.showFragment(activity.schoolFragment);
                break;
            case R.id.outSchoolBtn:
                activity.selectedIndex = 1;
                activity.outSchoolBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.outSchoolArrow.setImageResource(R.drawable.banji_zhankai);
                activity.showFragment(activity.outSchoolFragment);
                break;
            case R.id.studySelfBtn:
                activity.selectedIndex = 2;
                activity.studySelfBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.selfArrow.setImageResource(R.drawable.banji_zhankai);
                activity.showFragment(activity.selfFragment);
                break;
        }
    }
}
