/*
 * Long-click listener that reports its stored row position through the SecondaryReplyAdapter
 * listener's onAvatarClick, returning true so the long press is consumed.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

class PositionCopyLongClickListener implements View.OnLongClickListener {
    final SecondaryReplyAdapter adapter;
    final int position;

    PositionCopyLongClickListener(SecondaryReplyAdapter secondaryReplyAdapter, int i) {
        this.adapter = secondaryReplyAdapter;
        this.position = i;
    }

    @Override
    public boolean onLongClick(View v) {
        this.adapter.listener.onAvatarClick(this.position);
        return true;
    }
}
