/*
 * Saves the move switch's new state under "mode_move" each time it changes, using the owning
 * fragment's application context.
 */
package com.fenvolio.im.v3.setting.page;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

class MoveModeListener implements CompoundButton.OnCheckedChangeListener {

    final MessageFragment fragment;

    MoveModeListener(MessageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtils.putBoolean(fragment.getAppContext(), "mode_move", b);
    }
}
