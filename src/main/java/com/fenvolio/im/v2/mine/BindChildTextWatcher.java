/*
 * Keeps the next button enabled only while the child name field holds text. It updates on every
 * change, so clearing the field disables the button again.
 */
package com.fenvolio.im.v2.mine;

import android.text.Editable;
import android.text.TextWatcher;

class BindChildTextWatcher implements TextWatcher {

	final BindChildActivity activity;
	
	BindChildTextWatcher(BindChildActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable editable) {

	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any character counts here, including whitespace.
		if (s.length() == 0) {
			activity.nextButton.setEnabled(false);
		} else {
			activity.nextButton.setEnabled(true);
		}
	}
}
