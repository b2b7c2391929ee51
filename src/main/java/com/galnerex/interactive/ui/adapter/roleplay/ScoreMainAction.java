/*
 * Wraps a parsed JSON score result and the row's views into a UIThreadUtil action that passes them
 * to RolePlayRecordCallback.showResult. It is the counterpart of ResultMainAction, adding the view
 * holder and a TextView to what it carries. All fields are final references fixed at creation.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.UIThreadUtil;

import org.json.JSONObject;

final class ScoreMainAction implements UIThreadUtil.OnMainAction {

    private final TextView view;
    private final BaseRecyclerAdapter.BaseViewHolder holder;
    private final RecordProgress2 playProgress;
    private final RecordProgress2 scoreProgress;
    private final RolePlayItem item;
    private final JSONObject result;
    private final RecordProgress2 startProgress;
    private final RolePlayRecordCallback owner;

    private ScoreMainAction(RolePlayRecordCallback owner, JSONObject result, RolePlayItem item, RecordProgress2 startProgress,
                            RecordProgress2 scoreProgress, RecordProgress2 playProgress, BaseRecyclerAdapter.BaseViewHolder holder,
                            TextView view) {
        this.owner = owner;
        this.result = result;
        this.item = item;
        this.startProgress = startProgress;
        this.scoreProgress = scoreProgress;
        this.playProgress = playProgress;
        this.holder = holder;
        this.view = view;
    }

    /**
     * Static factory used because the constructor is private. The parameters are stored as given,
     * and a null result is not checked here.
     */
    public static UIThreadUtil.OnMainAction createMainAction(RolePlayRecordCallback owner, JSONObject result, RolePlayItem item,
                                                             RecordProgress2 startProgress, RecordProgress2 scoreProgress,
                                                             RecordProgress2 playProgress, BaseRecyclerAdapter.BaseViewHolder holder,
                                                             TextView view) {
        return new ScoreMainAction(owner, result, item, startProgress, scoreProgress, playProgress, holder, view);
    }

    @Override
    public void action() {
        // showResult runs only when UIThreadUtil invokes action(), not at construction, and it
        // receives exactly the references captured then.
        owner.showResult(result, item, startProgress, scoreProgress, playProgress, holder, view);
    }

}
