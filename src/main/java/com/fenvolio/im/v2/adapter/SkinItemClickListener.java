/*
 * On a tap, sets the row's button state to 3 through SkinAdapter.applyButtonState, then calls
 * startDownload for the same holder and skin, so the row's state changes before the download
 * starts.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.SkinBean;

class SkinItemClickListener implements View.OnClickListener {
    final SkinAdapter adapter;
    final SkinAdapter.SkinViewHolder viewHolder;
    final SkinBean.SkinListData.SkinData skinData;

    SkinItemClickListener(SkinAdapter adapter, SkinAdapter.SkinViewHolder viewHolder, SkinBean.SkinListData.SkinData skinData) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.skinData = skinData;
    }

    @Override
    public void onClick(View v) {
        adapter.applyButtonState(viewHolder, skinData, 3);
        adapter.startDownload(viewHolder, skinData);
    }
}
