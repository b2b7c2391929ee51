/*
 * Carries a ResultBody and one item's three progress views into a UIThreadUtil action, which hands
 * them unchanged to RolePlayRecordCallback.handleEnd when run. It keeps only the captured
 * references, so each result needs its own instance built through createMainAction.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import com.constraint.ResultBody;
import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.UIThreadUtil;

final class ResultMainAction implements UIThreadUtil.OnMainAction {

    private final RecordProgress2 playProgress;
    private final RecordProgress2 scoreProgress;
    private final RolePlayItem item;
    private final ResultBody result;
    private final RecordProgress2 startProgress;
    private final RolePlayRecordCallback owner;

    private ResultMainAction(RolePlayRecordCallback owner, ResultBody result, RolePlayItem item, RecordProgress2 startProgress,
                             RecordProgress2 scoreProgress, RecordProgress2 playProgress) {
        this.owner = owner;
        this.result = result;
        this.item = item;
        this.startProgress = startProgress;
        this.scoreProgress = scoreProgress;
        this.playProgress = playProgress;
    }

    /**
     * Static factory used because the constructor is private. The values are stored as given, and
     * a null result is not checked here.
     */
    public static UIThreadUtil.OnMainAction createMainAction(RolePlayRecordCallback owner, ResultBody result, RolePlayItem item,
                                                             RecordProgress2 startProgress, RecordProgress2 scoreProgress,
                                                             RecordProgress2 playProgress) {
        return new ResultMainAction(owner, result, item, startProgress, scoreProgress, playProgress);
    }

    @Override
    public void action() {
        // handleEnd runs only when UIThreadUtil invokes action(), not when the action is built, so
        // its threading comes from how UIThreadUtil runs it.
        owner.handleEnd(result, item, startProgress, scoreProgress, playProgress);
    }

}
