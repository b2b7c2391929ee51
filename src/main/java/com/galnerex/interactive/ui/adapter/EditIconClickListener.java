/*
 * Click handler for a dictation row's edit icon. When the delegate has a listener, it detaches the
 * delegate's tracked text watcher and then reports the bind-time position to onEdit. With no
 * listener, the tap does nothing.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;

final class EditIconClickListener implements View.OnClickListener {

    private final int position;
    private final DictationItemDelegate owner;

    private EditIconClickListener(DictationItemDelegate owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static View.OnClickListener create(DictationItemDelegate owner, int position) {
        return new EditIconClickListener(owner, position);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.clearTextWatchers();
            owner.listener.onEdit(position);
        }
    }
}
