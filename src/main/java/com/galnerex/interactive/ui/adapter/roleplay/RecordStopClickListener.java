/*
 * On click, stops the captured item's recording through its RolePlayPresenter2 player, resetting
 * the start circle before the stop and restarting its animator after. The owner adapter and the
 * score and play progress views are stored, but onClick reads only startProgress and item.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.example.ui.widget.RecordProgress2;

/**
 * Stop-recording click listener; it stops the captured item's recording as
 * RolePlayPreviewAdapter.onRecordClick does while one runs.
 */
final class RecordStopClickListener implements android.view.View.OnClickListener {

    private final RecordProgress2 scoreProgress;
    private final RecordProgress2 playProgress;
    private final RolePlayItem item;
    private final RecordProgress2 startProgress;
    private final RolePlayPreviewAdapter owner;

    private RecordStopClickListener(RolePlayPreviewAdapter owner, RolePlayItem item, RecordProgress2 startProgress,
                                    RecordProgress2 scoreProgress, RecordProgress2 playProgress) {
        this.owner = owner;
        this.item = item;
        this.startProgress = startProgress;
        this.scoreProgress = scoreProgress;
        this.playProgress = playProgress;
    }

    public static android.view.View.OnClickListener createClickListener(RolePlayPreviewAdapter owner, RolePlayItem item, RecordProgress2 startProgress,
                                                                        RecordProgress2 scoreProgress, RecordProgress2 playProgress) {
        return new RecordStopClickListener(owner, item, startProgress, scoreProgress, playProgress);
    }

    @Override
    public void onClick(android.view.View v) {
        // Here the circle is reset before stopping, whereas RecordClickListener stops first and
        // resets after. Both restart the animator last.
        startProgress.resetCircle();
        // fromSentence sets only presenter, so player has to be assigned before this click or the
        // call throws a NullPointerException.
        item.player.stopRecording();
        startProgress.startAnimator();
    }

}
