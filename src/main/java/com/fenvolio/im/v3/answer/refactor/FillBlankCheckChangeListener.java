/*
 * Checked-change listener for the fill-blank fragment; its callback is empty, so toggling the
 * button runs no code from this class.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.widget.CompoundButton;

class FillBlankCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final FillBlankFragment fragment;

    FillBlankCheckChangeListener(FillBlankFragment ownerFragment) {
        this.fragment = ownerFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    }
}
