package com.fenvolio.im.v3.setting.page;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * Saves the night switch's new state under "mode_trouble" each time it changes, using the owning
 * fragment's application context.
 */
class TroubleModeListener implements CompoundButton.OnCheckedChangeListener {

    final MessageFragment fragment;

    TroubleModeListener(MessageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtils.putBoolean(fragment.getAppContext(), "mode_trouble", b);
    }
}
