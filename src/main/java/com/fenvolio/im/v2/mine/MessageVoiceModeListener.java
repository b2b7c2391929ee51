/*
 * Saves the voice-mode switch. Each check change writes the new state straight to the boolean
 * preference mode_voice, with no server call.
 */
package com.fenvolio.im.v2.mine;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class MessageVoiceModeListener implements CompoundButton.OnCheckedChangeListener {

	MessageActivity activity;

	MessageVoiceModeListener(MessageActivity ma) {
		activity = ma;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		PreferenceUtils.putBoolean(activity.getApplicationContext(), "mode_voice", isChecked);
	}
}
