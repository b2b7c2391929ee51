/*
 * Click listener that passes its stored position to the SecondaryReplyAdapter listener's
 * onNameClick, the same call PositionClickListener makes.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class PositionDeleteClickListener implements View.OnClickListener {
    final int position;
    final SecondaryReplyAdapter adapter;

    PositionDeleteClickListener(SecondaryReplyAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onNameClick(this.position);
    }
}
