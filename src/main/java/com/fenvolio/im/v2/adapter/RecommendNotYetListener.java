/*
 * Handles the bt_not_yet button of the recommendation popup. It closes the popup, then submits
 * action code 1 with the resource's point id, video id and type and the row's current adapter
 * position.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

class RecommendNotYetListener implements View.OnClickListener {
    final RecommendMorePopupListener holder;

    RecommendNotYetListener(RecommendMorePopupListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.viewHolder.popupWindow.dismiss();
        holder.viewHolder.submitAction(holder.viewHolder.adapter.context, (int) holder.resource.getPointId(), (int) holder.resource.getVideoId(), 1, holder.resource.getType(), 1, holder.viewHolder.getAdapterPosition());
    }
}
