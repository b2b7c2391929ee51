package com.fenvolio.im.v2.campus.fragment;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab callbacks for WorkNewFragment; only selection and unselection are handled.
 */
class WorkNewTabListener implements TabLayout.c_2 {

    final WorkNewFragment fragment;

    WorkNewTabListener(WorkNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Selecting a tab moves the pager with animation, highlights the tab, and reloads data for the
     * selected subject.
     */
    @Override
    public void a(TabLayout.f_2 tab) {
        this.fragment.viewPager.setCurrentItem(tab.d(), true);
        this.fragment.highlightTab(tab.d(), true);
        this.fragment.loadSubjectData(this.fragment.getActivity(), String.valueOf(this.fragment.getSelectedSubjectId()));
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        this.fragment.highlightTab(tab.d(), false);
    }

    @Override
    public void c(TabLayout.f_2 tab) {
    }
}
