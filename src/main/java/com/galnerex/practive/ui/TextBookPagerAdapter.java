/*
 * Serves the pages and tab titles of a view pager from two parallel lists supplied for an
 * XSNPracticeFragment. getCount uses only the fragments list, so titles needs at least as many
 * entries in the same order, because each position indexes both lists directly. Each element of
 * the raw lists is cast to Fragment or CharSequence when it is read.
 */
package com.galnerex.practive.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

class TextBookPagerAdapter extends FragmentPagerAdapter {
	final XSNPracticeFragment fragment;
	final List fragments;
	final List titles;

	TextBookPagerAdapter(XSNPracticeFragment fragment, FragmentManager fm, List fragments, List titles) {
		super(fm);
		this.fragment = fragment;
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return (Fragment) fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence) titles.get(position);
	}
}
