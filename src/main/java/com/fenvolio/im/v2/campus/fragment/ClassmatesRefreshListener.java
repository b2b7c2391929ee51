/*
 * Makes a pull-down on the classmates list reload the class list through the fragment; pulling up
 * to load more does nothing.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

class ClassmatesRefreshListener implements XListView.OnXListViewListener {
	final C2HWClassmatesFragment classmatesFragment;
	ClassmatesRefreshListener(C2HWClassmatesFragment fragment) {
		classmatesFragment = fragment;
	}

	@Override
	public void onRefresh() {
		classmatesFragment.loadClassList();
	}

	@Override
	public void onLoadMore() {

	}
}
