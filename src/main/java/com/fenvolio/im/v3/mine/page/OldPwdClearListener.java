/*
 * Clears the old-password field. OldPwdTextWatcher then hides this button and disables submit.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class OldPwdClearListener implements View.OnClickListener {
    final EditPwdFragment fragment;

    OldPwdClearListener(EditPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.oldPwdEdit.setText("");
    }
}
