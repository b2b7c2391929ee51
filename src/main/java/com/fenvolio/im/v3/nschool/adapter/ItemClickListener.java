/*
 * Handles a tap on a recommendation row. It signals onPlayStart, then either opens the resource
 * page in RecommendH5Activity directly or asks the server for video access and leaves the outcome
 * to VideoCheckCallback. The position is the one captured when the row was bound.
 */
package com.fenvolio.im.v3.nschool.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.fenvolio.im.v2.netschool.video.RecommendH5Activity;

class ItemClickListener implements View.OnClickListener {
    final RecommendAdapter.RecommendViewHolder holder;
    final int position;

    ItemClickListener(RecommendAdapter.RecommendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.listener.onPlayStart();

        RecommendBean.DataBean.ResourceListBean resource = holder.adapter.resourceList.get(position);
        // Type 1, the adapter's exercise type, needs no access check, so loading stops right away;
        // the point name is appended to the page URL as an extra query parameter.
        if (resource.getType() == 1) {
            Intent it = new Intent(holder.adapter.context, RecommendH5Activity.class);
            it.putExtra("isLandscape", true);
            it.putExtra("url", resource.getPageUrl() + "&pointName=" + resource.getPointName());
            holder.adapter.context.startActivity(it);
            holder.adapter.listener.stopLoading();
        } else {
            ApiRequests2.checkVideoAccess(holder.adapter.context, resource.getVideoId(),
                    resource.getPointId(), new VideoCheckCallback(this, resource));
        }
    }
}
