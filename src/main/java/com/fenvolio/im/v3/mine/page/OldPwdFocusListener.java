/*
 * Shows the old-password clear button only while the field is focused and non-empty, and hides it
 * on focus loss whatever the field holds.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class OldPwdFocusListener implements View.OnFocusChangeListener {
    final EditPwdFragment fragment;

    OldPwdFocusListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean focus) {
        if (focus) {
            if (fragment.oldPwdEdit.getText().length() != 0) {
                fragment.clearOldView.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.clearOldView.setVisibility(View.GONE);
        }
    }
}
