/*
 * Handles a click that shows the fragment's no-data layout, colours the first tab blue and the
 * other three grey, sets the fragment's mode to 5 and rebuilds its tabs, then returns to the tab
 * index that was selected before.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;

class HomeTabOneClickListener implements View.OnClickListener {
    final HomeNewFragment fragment;
    final TextView tabOne;
    final TextView tabTwo;
    final TextView tabThree;
    final TextView tabFour;
    HomeTabOneClickListener(HomeNewFragment fragment, TextView tabOne, TextView tabTwo,
                            TextView tabThree, TextView tabFour) {
        this.fragment = fragment;
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
    }

    @Override
    public void onClick(View v) {
        fragment.noDataLayout.setVisibility(View.VISIBLE);
        tabOne.setTextColor(fragment.getResources().getColor(R.color.blue));
        tabTwo.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        tabThree.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        tabFour.setTextColor(fragment.getResources().getColor(R.color.v3_g6));
        fragment.mode = 0x05;
        // selectedIndex is read before setupTabs because rebuilding may change it; the old
        // position is selected again only if the rebuilt TabLayout still has a tab at that index.
        final int oldIndex = fragment.selectedIndex;
        fragment.setupTabs();
        if (fragment.tabLayout.getTabAt(oldIndex) != null) {
            fragment.tabLayout.getTabAt(oldIndex).select();
        }

    }
}
