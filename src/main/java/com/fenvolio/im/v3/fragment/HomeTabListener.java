package com.fenvolio.im.v3.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Forwards tab events to HomeFragment. A selection moves the pager to the tab with animation and
 * marks that tab selected, and an unselection unmarks it.
 */
class HomeTabListener implements TabLayout.OnTabSelectedListener
{
    final HomeFragment fragment;
    HomeTabListener(HomeFragment homeFragment){
        this.fragment=homeFragment;
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.fragment.viewPager.setCurrentItem(tab.getPosition(), true);
        this.fragment.updateTabTextColor(tab.getPosition(),true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        this.fragment.updateTabTextColor(tab.getPosition(),false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
