/*
 * Handles a click that hides the fragment's no-data layout, colours the first tab blue and the
 * other three grey, sets the fragment's mode to 2 and rebuilds its tabs, then returns to the tab
 * index that was selected before.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;

class HomeTabTwoClickListener implements View.OnClickListener {
    final HomeNewFragment fragment;
    final TextView tabOne;
    final TextView tabTwo;
    final TextView tabThree;
    final TextView tabFour;
    HomeTabTwoClickListener(HomeNewFragment fragment, TextView tabOne, TextView tabTwo,
                            TextView tabThree, TextView tabFour) {
        this.fragment = fragment;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
    }

    @Override
    public void onClick(View v) {
        fragment.noDataLayout.setVisibility(View.GONE);
        tabOne.setTextColor(fragment.getResources().getColor(R.color.blue));
        tabTwo.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        tabThree.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        tabFour.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        fragment.mode = 2;
        // The index is saved before setupTabs rebuilds the tabs; the old position is reselected
        // only if a tab still exists there, so a shorter tab set leaves the default selection.
        final int oldIndex = fragment.selectedIndex;
        fragment.setupTabs();
        if (fragment.tabLayout.getTabAt(oldIndex) != null) {
            fragment.tabLayout.getTabAt(oldIndex).select();
        }

    }
}
