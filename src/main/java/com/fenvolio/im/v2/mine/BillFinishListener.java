/*
 * Closes the bill screen by calling finish on the held activity whenever the bound view is
 * clicked.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class BillFinishListener implements View.OnClickListener {
	BillActivity activity;

	BillFinishListener(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
