/*
 * Supplies a ViewPager with fragments from a caller-given list; the page count is the list size,
 * and each position returns that list element.
 */
package com.fenvolio.im.frame.page.fragment.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> fragments;

	public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is stored as given, not copied, so the caller's later changes alter the pages.
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
}
