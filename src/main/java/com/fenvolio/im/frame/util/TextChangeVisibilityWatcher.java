/*
 * Text watcher that notifies the callback on every change, then shows the view when the text is
 * non-empty and hides it when empty, regardless of focus. Its before and after hooks do nothing.
 */
package com.fenvolio.im.frame.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class TextChangeVisibilityWatcher implements TextWatcher {

	final StringUtils.TextChangeCallback callback;
	final View view;

	TextChangeVisibilityWatcher(StringUtils.TextChangeCallback callback, View view) {
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		callback.notifyTextChanged();
		if (s.length() == 0) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
