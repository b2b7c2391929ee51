/*
 * A pull-to-refresh on the bill list reloads it through loadBills, while load-more does nothing,
 * so no paging happens.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.frame.view.xlist.XListView;

class BillRefreshListener implements XListView.OnXListViewListener {
	BillActivity activity;

	BillRefreshListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefresh() {
		activity.loadBills();
	}
}
