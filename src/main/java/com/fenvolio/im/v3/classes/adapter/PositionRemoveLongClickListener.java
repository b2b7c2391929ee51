/*
 * Long-click listener that calls onAvatarClick on the SecondaryReplyAdapter listener with its
 * stored position and returns true so the press is consumed.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class PositionRemoveLongClickListener implements View.OnLongClickListener {
    final int position;
    final SecondaryReplyAdapter adapter;

    PositionRemoveLongClickListener(SecondaryReplyAdapter secondaryReplyAdapter, int i) {
        this.adapter = secondaryReplyAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View view) {
        adapter.listener.onAvatarClick(this.position);
        return true;
    }
}
