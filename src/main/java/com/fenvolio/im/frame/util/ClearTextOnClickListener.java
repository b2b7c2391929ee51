/*
 * Click handler that empties the EditText it was built with and ignores the clicked view itself.
 */
package com.fenvolio.im.frame.util;

import android.view.View;
import android.widget.EditText;

final class ClearTextOnClickListener implements View.OnClickListener {

	final EditText editText;

	ClearTextOnClickListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(View v) {
		editText.setText("");
	}

}
