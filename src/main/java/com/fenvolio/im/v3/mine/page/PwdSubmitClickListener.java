/*
 * Submit button handler. EditPwdFragment.submitPassword compares the new passwords before sending
 * anything.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class PwdSubmitClickListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    PwdSubmitClickListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.submitPassword();
    }
}
