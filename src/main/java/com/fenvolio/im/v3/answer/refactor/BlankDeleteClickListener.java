/*
 * Forwards a click on a blank's delete control to the adapter's listener. It sends a
 * BlankItemEventBusBean flagged true with the blank's position.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.bean.BlankItemEventBusBean;

class BlankDeleteClickListener implements View.OnClickListener {
    final FillBlankAdapter adapter;
    final int position;
    BlankDeleteClickListener(FillBlankAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when the adapter has no listener.
        if (adapter.listener != null) {
            adapter.listener.onBlankItemEvent(new BlankItemEventBusBean(true, position));
        }
    }
}
