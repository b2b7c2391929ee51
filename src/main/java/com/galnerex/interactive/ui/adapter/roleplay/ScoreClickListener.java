/*
 * Forwards a click to RolePlayPreviewAdapter.onRecordClick with the item, its start, score and
 * play progress views, the row's view holder and a TextView, all captured at creation. The fields
 * are final, so a listener always acts on the item it was built for. A reused holder needs a new
 * listener when it shows another item.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.widget.RecordProgress2;

final class ScoreClickListener implements android.view.View.OnClickListener {

    private final TextView view;
    private final BaseRecyclerAdapter.BaseViewHolder holder;
    private final RecordProgress2 playProgress;
    private final RecordProgress2 scoreProgress;
    private final RolePlayItem item;
    private final RecordProgress2 startProgress;
    private final RolePlayPreviewAdapter owner;

    private ScoreClickListener(RolePlayPreviewAdapter owner, RecordProgress2 startProgress, RolePlayItem item,
                               RecordProgress2 scoreProgress, RecordProgress2 playProgress, BaseRecyclerAdapter.BaseViewHolder holder,
                               TextView view) {
        this.owner = owner;
        this.startProgress = startProgress;
        this.item = item;
        this.scoreProgress = scoreProgress;
        this.playProgress = playProgress;
        this.holder = holder;
        this.view = view;
    }

    /**
     * The factory takes owner, start progress, item in that order and passes them to the
     * constructor unchanged. onClick then reorders them for the adapter.
     */
    public static android.view.View.OnClickListener createClickListener(RolePlayPreviewAdapter owner, RecordProgress2 startProgress, RolePlayItem item,
                                                                        RecordProgress2 scoreProgress, RecordProgress2 playProgress, BaseRecyclerAdapter.BaseViewHolder holder,
                                                                        TextView view) {
        return new ScoreClickListener(owner, startProgress, item, scoreProgress, playProgress, holder, view);
    }

    @Override
    public void onClick(android.view.View v) {
        // Argument order is startProgress, item, scoreProgress, playProgress, holder, view, which
        // must match onRecordClick's parameter list.
        owner.onRecordClick(startProgress, item, scoreProgress, playProgress, holder, view);
    }

}
