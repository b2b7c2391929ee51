/*
 * Reports a tap on a blank to the adapter's event listener as a BlankItemEventBusBean holding true
 * and the blank's position; with no listener set, the tap is ignored.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.bean.BlankItemEventBusBean;

class BlankItemClickListener implements View.OnClickListener {
    final FillBlankNewAdapter adapter;
    final int position;

    BlankItemClickListener(FillBlankNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.eventListener != null)
            adapter.eventListener.onBlankItemUpdated(new BlankItemEventBusBean(true, position));
    }
}
