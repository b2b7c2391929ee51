/*
 * Long-click listener that forwards its stored position through onAvatarClick on the
 * SecondaryReplyAdapter listener and returns true, consuming the press.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class PositionLongClickListener implements View.OnLongClickListener {
    final SecondaryReplyAdapter adapter;
    final int position;

    PositionLongClickListener(SecondaryReplyAdapter secondaryReplyAdapter, int i) {
        this.adapter = secondaryReplyAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.listener.onAvatarClick(this.position);
        return true;
    }
}
