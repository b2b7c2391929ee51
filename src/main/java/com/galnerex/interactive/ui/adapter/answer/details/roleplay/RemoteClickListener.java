/*
 * Starts the remote audio for a role-play sentence when its progress view is clicked, unless the
 * shared presenter is already playing. The view stays unclickable until the RemotePlayCallback
 * created here reports completion or error, so repeated taps cannot queue extra playbacks.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

class RemoteClickListener implements View.OnClickListener {
    final RolePlaySentenceDelegate delegate;
    final RolePlaySentenceItem item;
    final RecordProgress2 progress;

    RemoteClickListener(final RolePlaySentenceDelegate delegate, final RolePlaySentenceItem item, final RecordProgress2 progress) {
        this.delegate = delegate;
        this.item = item;
        this.progress = progress;
    }

    @Override
    public void onClick(View v) {
        if (item.presenter.isPlaying()) {
            return;
        }
        progress.setClickable(false);
        item.presenter.playRolePlayRemoteAudio(item, new RemotePlayCallback(RemoteClickListener.this));
    }
}
