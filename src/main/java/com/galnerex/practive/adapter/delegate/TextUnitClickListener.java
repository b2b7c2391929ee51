/*
 * Handles a tap on a practice unit header. For non-VIP users it posts event 50112 on the event bus
 * instead. For VIP users, the unit is toggled by whichever presenter the item carries.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.ixnevel.corelib.core.EventBusManager;
import com.galnerex.mrouter.account.UserInfo2;

final class TextUnitClickListener implements View.OnClickListener {

    private final PracticeUnitDelegate delegate;
    private final PracticeUnitItem     item;

    private TextUnitClickListener(PracticeUnitDelegate delegate, PracticeUnitItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    public static View.OnClickListener create(PracticeUnitDelegate delegate, PracticeUnitItem item) {
        return new TextUnitClickListener(delegate, item);
    }

    @Override
    public void onClick(View v) {
        // VIP status is checked when the tap happens, not when the row was bound.
        if (!UserInfo2.getInstance().isVip()) {
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(50112));
            return;
        }
        // primaryHandler takes priority, and if neither handler is set the tap does nothing.
        if (item.primaryHandler != null) {
            item.primaryHandler.toggleLessons(delegate.adapter, item);
        } else if (item.secondaryHandler != null) {
            item.secondaryHandler.toggleGroup(delegate.adapter, item);
        }
    }
}
