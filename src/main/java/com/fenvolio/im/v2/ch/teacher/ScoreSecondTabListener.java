/*
 * Tapping the second tab header moves both the indicator and the pager to position 1, keeping the
 * two in step.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ScoreSecondTabListener implements View.OnClickListener {

    final ScoreInfoActivity activity;

    ScoreSecondTabListener(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.slideIndicator(1);
        this.activity.viewPager.setCurrentItem(1);
    }
}
