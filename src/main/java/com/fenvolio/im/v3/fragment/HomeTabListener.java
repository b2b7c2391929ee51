package com.fenvolio.im.v3.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Forwards tab events to HomeFragment. a moves the pager to tab.d() with animation and marks that
 * tab selected, and b unmarks it.
 */
class HomeTabListener implements TabLayout.c_2
{
    final HomeFragment fragment;
    HomeTabListener(HomeFragment homeFragment){
        this.fragment=homeFragment;
    }
    @Override
    public void a(TabLayout.f_2 tab) {
        this.fragment.viewPager.setCurrentItem(tab.d(), true);
        this.fragment.setTabSelected(tab.d(),true);
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        this.fragment.setTabSelected(tab.d(),false);
    }

    @Override
    public void c(TabLayout.f_2 tab) {

    }
}
