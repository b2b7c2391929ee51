/*
 * Reports a tap on one fill-blank row to the adapter's event listener, passing the row position
 * and that row's blank image list; with no listener set, a tap does nothing.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;

class FillBlankClickListener implements View.OnClickListener {

    final FillBlankNewAdapter adapter;
    /**
     * Fixed when the listener is created, so it indexes correctionItems as they were at that time.
     */
    final int position;

    FillBlankClickListener(FillBlankNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.eventListener != null) {
            adapter.eventListener
                    .onFillBlankUpdated(new FillBlankEventBusBean(position, 0,
                            adapter.correctionItems.get(position).getBlankImglist()));
        }
    }
}
