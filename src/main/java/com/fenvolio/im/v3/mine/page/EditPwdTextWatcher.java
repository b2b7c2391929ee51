/*
 * Reacts to every edit of the confirm-password field. It toggles the field's clear button. Outside
 * debug mode it also strips rejected input and enables the submit button only when all three
 * password fields pass the checks.
 */
package com.fenvolio.im.v3.mine.page;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.v3.utils.PasswordUtils;
import com.fenvolio.im.v3.utils.TextValidator;

class EditPwdTextWatcher implements TextWatcher {

	EditPwdFragment fragment;

	EditPwdTextWatcher(EditPwdFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			fragment.clearVerifyView.setVisibility(View.GONE);
		} else {
			fragment.clearVerifyView.setVisibility(View.VISIBLE);
		}
		// In debug mode the strength UI is hidden and the submit state is left to the fragment's
		// updateSubmitState.
		if (DomainConfig.debugMode) {
			fragment.strengthLayout.setVisibility(View.GONE);
			fragment.strengthTipsView.setVisibility(View.GONE);
			fragment.updateSubmitState();
		} else {
			// The newly inserted text spans start to start + count; for a pure deletion count is 0
			// and this is empty.
			String inputStr = s.toString().substring(start,
					(start + count));
			String findStr = s.toString();
			boolean result = PasswordUtils.isWeakPassword(inputStr);
			if (!result) {
				// Every occurrence of the inserted text is removed from the whole field, not just
				// the newly typed copy.
				String newStr = findStr.replace(inputStr, "");

				fragment.verifyPwdEdit.setText(newStr);
				// Puts the cursor at the end of the rewritten text.
				fragment.verifyPwdEdit.setSelection(newStr.length());
			}
			// 验证密码格式
			if (!TextValidator.isBlank(fragment.oldPwdEdit.getText()
					.toString())
					&& !TextValidator.isBlank(fragment.newPwdEdit
							.getText().toString())
					&& PasswordUtils.getPasswordStrength(
							fragment.newPwdEdit.getText().toString())
							.intValue() > 1
					&& PasswordUtils.checkPasswordRule(fragment.newPwdEdit
							.getText().toString()) == -1
					&& !TextValidator.isBlank(fragment.verifyPwdEdit
							.getText().toString())) {
				// Reached only when the old and new passwords are non-blank, the new password's
				// strength is above 1, checkPasswordRule returns -1 and the confirmation is
				// non-blank.
				fragment.submitButton.setEnabled(true);
			} else {
				fragment.submitButton.setEnabled(false);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
