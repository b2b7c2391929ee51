/*
 * Shows the new-password clear button when that field gains focus while holding text, and hides it
 * whenever focus leaves.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class PwdFocusListener implements View.OnFocusChangeListener {

	EditPwdFragment fragment;

	PwdFocusListener(EditPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (fragment.newPwdEdit.getText().length() != 0) {
				fragment.clearNewView.setVisibility(View.VISIBLE);
			}
		} else {
			fragment.clearNewView.setVisibility(View.GONE);
		}

	}

}
