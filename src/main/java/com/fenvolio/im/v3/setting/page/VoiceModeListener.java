/*
 * Saves the voice switch's new state under "mode_voice" each time it changes, using the owning
 * fragment's application context.
 */
package com.fenvolio.im.v3.setting.page;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class VoiceModeListener implements CompoundButton.OnCheckedChangeListener {

    final MessageFragment fragment;

    VoiceModeListener(MessageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtils.putBoolean(fragment.getAppContext(), "mode_voice", b);
    }
}
