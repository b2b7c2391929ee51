/*
 * Focus handler: gaining focus shows the clear button only if the field has text, and losing focus
 * always hides it. Gaining focus on an empty field leaves the button unchanged.
 */
package com.fenvolio.im.frame.util;

import android.view.View;
import android.widget.EditText;

final class FocusVisibilityListener implements View.OnFocusChangeListener {

	final EditText editText;
	final View clearButton;

	FocusVisibilityListener(EditText editText, View clearButton) {
		this.editText = editText;
		this.clearButton = clearButton;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (editText.getText().length() != 0) {
				clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			clearButton.setVisibility(View.GONE);
		}
	}

}
