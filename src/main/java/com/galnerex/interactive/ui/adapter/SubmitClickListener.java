/*
 * Click handler for a dictation row's OK button. With a listener set, it detaches the delegate's
 * tracked watcher and passes the bind-time position and the EditText's text, read at click time,
 * to onSubmit. Without a listener, the tap does nothing.
 */
package com.galnerex.interactive.ui.adapter;

import android.view.View;
import android.widget.EditText;

final class SubmitClickListener implements View.OnClickListener {

    private final int position;
    private final EditText input;
    private final DictationItemDelegate owner;

    private SubmitClickListener(DictationItemDelegate owner, int position, EditText input) {
        this.owner = owner;
        this.position = position;
        this.input = input;
    }

    public static View.OnClickListener create(DictationItemDelegate owner, int position, EditText input) {
        return new SubmitClickListener(owner, position, input);
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.clearTextWatchers();
            owner.listener.onSubmit(position, input.getText().toString());
        }
    }
}
