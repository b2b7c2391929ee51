/*
 * Clears the confirm-password field by setting empty text, which fires any watchers attached to
 * that field.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class VerifyPwdClearListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    VerifyPwdClearListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.verifyPwdEdit.setText("");
    }
}
