/*
 * Click listener that forwards its stored row position to the SecondaryReplyAdapter listener's
 * onContentClick; the position is fixed at construction.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class PositionPraiseClickListener implements View.OnClickListener {
    final SecondaryReplyAdapter adapter;
    final int position;

    PositionPraiseClickListener(SecondaryReplyAdapter secondaryReplyAdapter, int i) {
        this.adapter = secondaryReplyAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        this.adapter.listener.onContentClick(this.position);
    }
}
