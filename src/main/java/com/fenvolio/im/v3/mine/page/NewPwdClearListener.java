/*
 * Clears the new-password field. NewPwdTextWatcher then hides this button and updates strength or
 * submit state.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class NewPwdClearListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    NewPwdClearListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.newPwdEdit.setText("");
    }
}
