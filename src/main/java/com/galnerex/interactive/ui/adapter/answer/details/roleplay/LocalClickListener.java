/*
 * Starts playback of a role-play sentence's local audio when its progress view is clicked. If the
 * shared presenter reports something already playing, the click is ignored. Otherwise the view is
 * made unclickable, and a LocalPlayCallback built around this listener re-enables it when playback
 * ends.
 */
package com.galnerex.interactive.ui.adapter.answer.details.roleplay;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

class LocalClickListener implements View.OnClickListener {

    final RolePlaySentenceDelegate delegate;
    final RolePlaySentenceItem item;
    final RecordProgress2 progress;

    LocalClickListener(final RolePlaySentenceDelegate delegate, final RolePlaySentenceItem item, final RecordProgress2 progress) {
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
        item.presenter.playRolePlaySentenceAudio(item, new LocalPlayCallback(LocalClickListener.this));
    }

}
