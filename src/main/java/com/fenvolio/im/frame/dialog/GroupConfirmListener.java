/*
 * On confirm, takes the id of the chosen group, the last one in list order if several are flagged,
 * cancels the dialog and then hands the id to groupListener; with none chosen the click does
 * nothing and the dialog stays open.
 */
package com.fenvolio.im.frame.dialog;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

import java.util.List;

class GroupConfirmListener implements View.OnClickListener {

	final ClassGroupDialog.ClassGroupDialogBuilder builder;
	final List groups;
	final ClassGroupDialog dialog;

	GroupConfirmListener(ClassGroupDialog.ClassGroupDialogBuilder builder, List groups,
			ClassGroupDialog dialog) {
		this.builder = builder;
		this.groups = groups;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		String gId = null;
		for (ClassGroupBean.ClassGroupItem c : (List<ClassGroupBean.ClassGroupItem>) groups) {
			if (c.isChoice()) {
				gId = c.getGroupId();
			}
		}
		if (gId != null) {
			dialog.cancel();
			builder.groupListener.onGroupSelected(gId);
		}
	}

}
