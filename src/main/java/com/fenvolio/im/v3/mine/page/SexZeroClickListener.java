/*
 * Tapping this option registers MineActivity's login receiver, then asks it to set sex to 0; the
 * host activity must be a MineActivity.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

import com.fenvolio.im.v3.mine.MineActivity;

class SexZeroClickListener implements View.OnClickListener {

	EditSexFragment fragment;

	SexZeroClickListener(EditSexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MineActivity) fragment.getActivity()).registerLoginReceiver();
		((MineActivity) fragment.getActivity()).updateSex(0);
	}

}
