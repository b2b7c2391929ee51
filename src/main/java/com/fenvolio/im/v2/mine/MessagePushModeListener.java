/*
 * Saves the push-mode switch. Each check change writes the new state straight to the boolean
 * preference mode_push, with no server call.
 */
package com.fenvolio.im.v2.mine;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class MessagePushModeListener implements CompoundButton.OnCheckedChangeListener {

	MessageActivity activity;

	MessagePushModeListener(MessageActivity ma) {
		activity = ma;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceUtils.putBoolean(activity.getApplicationContext(), "mode_push", isChecked);
	}
}
