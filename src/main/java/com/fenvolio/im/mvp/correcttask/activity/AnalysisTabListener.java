/*
 * Shows the selected tab's page in the activity. Unselect and reselect do nothing, so tapping the
 * open tab again changes nothing.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import com.google.android.material.tabs.TabLayout;

class AnalysisTabListener implements TabLayout.OnTabSelectedListener {
    final AnswerAnalysisActivity activity;

    AnalysisTabListener(AnswerAnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
