/*
 * Click listener tied to one row position; a tap forwards that position to the
 * SecondaryReplyAdapter listener through onNameClick.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final SecondaryReplyAdapter adapter;
    final int position;

    PositionClickListener(SecondaryReplyAdapter secondaryReplyAdapter, int i) {
        this.adapter = secondaryReplyAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onNameClick(this.position);
    }
}
