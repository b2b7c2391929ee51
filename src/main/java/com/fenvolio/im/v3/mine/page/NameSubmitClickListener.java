/*
 * Confirm button handler that forwards the click to EditNameFragment.saveName, which sends the
 * request.
 */
package com.fenvolio.im.v3.mine.page;

import android.view.View;

class NameSubmitClickListener implements View.OnClickListener {
    final EditNameFragment fragment;

    NameSubmitClickListener(EditNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveName();
    }
}
