/*
 * Forwards a play-recording click to RolePlayPreviewAdapter.onPlayRecordClick with the item and
 * the three progress views captured when the listener was made. It holds no state of its own, and
 * all playback behaviour lives in the adapter.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.view.View;

import com.example.ui.widget.RecordProgress2;

final class RecordPlayClickListener implements android.view.View.OnClickListener {

    private final RecordProgress2 scoreProgress;
    private final RecordProgress2 playProgress;
    private final RolePlayItem item;
    private final RecordProgress2 startProgress;
    private final RolePlayPreviewAdapter owner;

    private RecordPlayClickListener(RolePlayPreviewAdapter owner, RolePlayItem item, RecordProgress2 startProgress,
                                    RecordProgress2 scoreProgress, RecordProgress2 playProgress) {
        this.owner = owner;
        this.item = item;
        this.startProgress = startProgress;
        this.scoreProgress = scoreProgress;
        this.playProgress = playProgress;
    }

    /**
     * Static factory used because the constructor is private. Each call returns a new listener
     * bound to the given item and views.
     */
    public static View.OnClickListener createClickListener(RolePlayPreviewAdapter owner, RolePlayItem item, RecordProgress2 startProgress,
                                                           RecordProgress2 scoreProgress, RecordProgress2 playProgress) {
        return new RecordPlayClickListener(owner, item, startProgress, scoreProgress, playProgress);
    }

    @Override
    public void onClick(View v) {
        // Owner is dropped and the rest go in the order item, start, score, play, which must match
        // onPlayRecordClick's parameter list.
        owner.onPlayRecordClick(item, startProgress, scoreProgress, playProgress);
    }

}
