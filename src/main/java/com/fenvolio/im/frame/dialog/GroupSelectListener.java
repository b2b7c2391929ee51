/*
 * Keeps at most one group flagged as chosen and enables the confirm button only while one is.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;
import com.fenvolio.im.v2.adapter.ClassGroupAdapter;

import java.util.List;

class GroupSelectListener implements AdapterView.OnItemClickListener {
	final ClassGroupDialog.ClassGroupDialogBuilder builder;
	final List groups;
	final ClassGroupAdapter adapter;
	final View view;

	GroupSelectListener(ClassGroupDialog.ClassGroupDialogBuilder builder, List groups,
			ClassGroupAdapter adapter, View view) { 
		this.builder = builder;
		this.groups = groups;
		this.adapter = adapter;
		this.view = view;
		this.chosen = false;
	}

	/**
	 * True while the last tap left an item chosen; it drives the confirm button's enabled state.
	 */
	boolean chosen;

	private void setConfirmEnabled(boolean enable) {
		// Uses the dialog root stored in the field, not the tapped row that onItemClick receives
		// under the same name.
		view.findViewById(R.id.positiveButton).setEnabled(enable);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ClassGroupBean.ClassGroupItem tmp = (ClassGroupBean.ClassGroupItem) groups
				.get(position);
		// Tapping the chosen item again clears it and leaves nothing chosen; tapping any other
		// item clears every flag before setting its own.
		if (tmp.isChoice()) {
			tmp.setChoice(false);
			chosen = false;
		} else {
			for (ClassGroupBean.ClassGroupItem c : (List<ClassGroupBean.ClassGroupItem>) groups) {
				c.setChoice(false);
			}
			tmp.setChoice(true);
			chosen = true;
		}
		setConfirmEnabled(chosen);
		adapter.notifyDataSetChanged();
	}

}
