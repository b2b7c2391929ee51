/*
 * Handles the bt_not_care button of the recommendation popup. It closes the popup, then submits
 * action code 3 with the resource's point id, video id and type and the row's current adapter
 * position.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;

class RecommendNotCareListener implements View.OnClickListener {
    final RecommendMorePopupListener holder;

    RecommendNotCareListener(RecommendMorePopupListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.viewHolder.popupWindow.dismiss();
        holder.viewHolder.submitAction(holder.viewHolder.adapter.context, (int) holder.resource.getPointId(), (int) holder.resource.getVideoId(), 1, holder.resource.getType(), 3, holder.viewHolder.getAdapterPosition());
    }
}
