/*
 * On a tile tap, posts an event with code 19 that carries the tile's zero-based number and the
 * adapter's selected index (-1 for untitled groups), then finishes the current activity.
 */
package com.galnerex.interactive.ui.adapter.answer.menu;

import android.view.View;

import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.corelib.utils.XSActivityManager;

final class AnswerMenuItemClickListener implements View.OnClickListener {
    private final AnswerMenuAdapter adapter;
    private final AnswerMenuAdapter.AnswerMenuItem item;

    private AnswerMenuItemClickListener(AnswerMenuAdapter adapter, AnswerMenuAdapter.AnswerMenuItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Factory that keeps the constructor private and returns the plain OnClickListener type.
     */
    public static View.OnClickListener create(AnswerMenuAdapter adapter, AnswerMenuAdapter.AnswerMenuItem item) {
        return new AnswerMenuItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        final EventBusManager.MessageEvent event = new EventBusManager.MessageEvent(19);
        event.data = item.number;
        // selectedIndex is read when the tile is clicked, not when the listener is created.
        event.data2 = adapter.selectedIndex;
        EventBusManager.getInstance().post(event);
        XSActivityManager.singleInstance().finishCurrentActivity();
    }
}
