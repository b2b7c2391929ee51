/*
 * Click listener that keeps a ListController and a fixed position; a click calls onEndTimeClick on
 * the controller's listener.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

/**
 * Routes an end-time tap to the listener with the row position captured at bind time.
 */
class EndTimeClickListener implements android.view.View.OnClickListener {
	final ListController adapter;
	final int position;

	EndTimeClickListener(ListController controller,int pos){
		adapter = controller;
		position = pos;
	}

	@Override
	public void onClick(View view) {
		// The listener is read at click time and must be non-null then.
		adapter.listener.onEndTimeClick(position);
	}
}
