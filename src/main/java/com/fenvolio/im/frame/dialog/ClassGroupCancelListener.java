package com.fenvolio.im.frame.dialog;

import android.view.View;

/**
 * Closes the class-group dialog without telling the group listener.
 */
class ClassGroupCancelListener implements View.OnClickListener { 
	
	final ClassGroupDialog.ClassGroupDialogBuilder builder;
	final ClassGroupDialog dialog;
	
	ClassGroupCancelListener(ClassGroupDialog.ClassGroupDialogBuilder builder,
			ClassGroupDialog dialog){
		this.builder = builder;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
