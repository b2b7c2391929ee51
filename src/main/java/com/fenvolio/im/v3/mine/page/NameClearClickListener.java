/*
 * Clear button for the name field. Emptying the text lets NameTextWatcher disable confirm and hide
 * this button.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class NameClearClickListener implements View.OnClickListener {
    final EditNameFragment fragment;

    NameClearClickListener(EditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.nameEdit.setText("");
    }
}
