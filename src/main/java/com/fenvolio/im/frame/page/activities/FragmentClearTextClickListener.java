/*
 * Empties one fragment input row when clicked. Setting the text fires the input's text watchers,
 * so reactions to an empty field run as they would for typing.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

class FragmentClearTextClickListener implements View.OnClickListener {

    final SuperPhoneVerificationF fragment;

    final SuperPhoneVerificationF.FragmentInputItem row;

    FragmentClearTextClickListener(SuperPhoneVerificationF fragment, SuperPhoneVerificationF.FragmentInputItem row) {
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        row.input.setText("");
    }

}
