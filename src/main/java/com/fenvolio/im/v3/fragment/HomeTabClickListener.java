/*
 * Click listener shared by a row of four tab labels. Any click, whichever view fired it, shows the
 * no-data layout, highlights the first label and greys the rest. It then sets the fragment to mode
 * 3 and rebuilds its tabs.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;

/**
 * 标签栏 点击事件监听
 */
class HomeTabClickListener implements View.OnClickListener {

    final HomeNewFragment fragment;
    final TextView firstTab;
    final TextView secondTab;
    final TextView thirdTab;
    final TextView fourthTab;

    HomeTabClickListener(HomeNewFragment fragment, TextView firstTab, TextView secondTab, TextView thirdTab, TextView fourthTab) {
        this.fragment = fragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.fourthTab = fourthTab;
    }

    @Override
    public void onClick(View v) {
        fragment.noDataLayout.setVisibility(View.VISIBLE);
        firstTab.setTextColor(fragment.getResources().getColor(R.color.blue));
        secondTab.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        thirdTab.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        fourthTab.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        fragment.mode = 3;
        // The selected index is saved before setupTabs rebuilds the tabs. It is reselected only if
        // a tab still exists at that position, so a shorter tab list never dereferences null.
        int index = fragment.selectedIndex;
        fragment.setupTabs();
        if (null != fragment.tabLayout.getTabAt(index))
            fragment.tabLayout.getTabAt(index).select();
    }
}
