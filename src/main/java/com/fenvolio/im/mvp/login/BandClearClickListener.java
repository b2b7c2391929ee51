/*
 * Click listener that clears the EditText it was built with, whatever view was clicked.
 */
package com.fenvolio.im.mvp.login;

import android.view.View;
import android.widget.EditText;

/**
 * Empties its field.
 */
class BandClearClickListener implements View.OnClickListener {
    final EditText edit;

    BandClearClickListener(EditText edit) {
        this.edit = edit;
    }

    @Override
    public void onClick(View v) {
        edit.setText("");
    }
}
