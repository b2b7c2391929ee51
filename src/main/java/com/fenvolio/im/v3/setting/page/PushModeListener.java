package com.fenvolio.im.v3.setting.page;

import android.widget.CompoundButton;

import com.fenvolio.im.frame.util.PreferenceUtils;

/**
 * Saves the push switch's new state under "mode_push" each time it changes, using the owning
 * fragment's application context.
 */
class PushModeListener implements CompoundButton.OnCheckedChangeListener {

    final MessageFragment fragment;

    PushModeListener(MessageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        PreferenceUtils.putBoolean(fragment.getAppContext(), "mode_push", b);
    }
}
