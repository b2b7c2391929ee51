/*
 * Tapping the first tab header moves the indicator to position 0 and shows the pager's first page,
 * keeping the two in step.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ScoreFirstTabListener implements View.OnClickListener {

    final ScoreInfoActivity activity;

    ScoreFirstTabListener(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.slideIndicator(0);
        this.activity.viewPager.setCurrentItem(0);
    }
}
