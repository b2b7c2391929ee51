/*
 * Click handler bound to one fill-blank row that forwards that row's position and image list to
 * the adapter's event listener.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.bean.FillBlankEventBusBean;

/**
 * FillBlankItemClickListener 点击处理类实现
 */
class FillBlankItemClickListener implements View.OnClickListener {
    final FillBlankNewAdapter adapter;
    final int position;

    FillBlankItemClickListener(FillBlankNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Without a listener the click is ignored; position must still be a valid index into
        // blankItems.
        if (adapter.eventListener != null) {
            adapter.eventListener.onFillBlankUpdated(new FillBlankEventBusBean(position, 0, adapter.blankItems.get(position).getBlankImglist()));
        }
    }
}
