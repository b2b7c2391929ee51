/*
 * Closes the add-to-class screen when the toolbar's left button is tapped, by finishing the
 * activity given at construction.
 */
package com.ixnevel.h5.ui;

import android.view.View;

import com.example.ui.widget.toolbar.SToolBar;

class AddToClassToolbarBackListener implements SToolBar.OnLeftClickListener {
	final AddToClassActivity activity;

	AddToClassToolbarBackListener(AddToClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
