/*
 * Shows the confirm-password clear button when that field gains focus while holding text, and
 * hides it whenever focus leaves.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class ConfirmPwdFocusListener implements View.OnFocusChangeListener {

	EditPwdFragment fragment;

	ConfirmPwdFocusListener(EditPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// An empty field keeps the clear button hidden even after gaining focus.
			if (fragment.verifyPwdEdit.getText().length() != 0) {
				fragment.clearVerifyView.setVisibility(View.VISIBLE);
			}
		} else {
			fragment.clearVerifyView.setVisibility(View.GONE);
		}

	}

}
