/*
 * Turns any item click into onAttachClick on the host adapter's listener, reporting the position
 * fixed at construction rather than the tapped item's index.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

class PositionItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ReplyListAdapter host;
	final int position;

	PositionItemClickListener(ReplyListAdapter adapter, int pos){
		host = adapter;
		position = pos;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		 host.listener.onAttachClick(position);
	}
}
