/*
 * Shows the name clear button only while the field is focused and non-empty. It hides the button
 * whenever focus leaves, even if text remains.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class NameFocusListener implements View.OnFocusChangeListener {
    final EditNameFragment fragment;

    NameFocusListener(EditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if (fragment.nameEdit.getText().length() != 0) {
                fragment.clearNameView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.clearNameView.setVisibility(View.GONE);
        }
    }
}
