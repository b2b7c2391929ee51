/*
 * Turns a click on a blank of the summary view into an event-bus message that carries the clicked
 * position.
 */
package com.galnerex.interactive.ui.adapter.finish.sentence;

import com.example.ui.widget.summary.XSSummaryTestView;
import com.ixnevel.corelib.core.EventBusManager;

final class SummaryItemClickListener implements XSSummaryTestView.ItemClickListener {

    /**
     * One shared instance serves all rows, since the listener holds no state.
     */
    private static final SummaryItemClickListener INSTANCE = new SummaryItemClickListener();

    private SummaryItemClickListener() {
    }

    public static XSSummaryTestView.ItemClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onItemClick(int position) {

        EventBusManager.MessageEvent event = new EventBusManager.MessageEvent(19);
        event.data = position;
        event.data2 = -2;
        EventBusManager.getInstance().post(event);
    }
}
