/*
 * Opens a recommended resource when its row is tapped. It notifies the listener, then reads the
 * item again by the position captured at bind time. Exercises launch RecommendH5Activity with the
 * page URL plus a pointName parameter. Other types go through a video access check, whose result
 * RecommendVideoCallback handles.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;
import com.fenvolio.im.v2.netschool.video.RecommendH5Activity;

class RecommendItemClickListener implements View.OnClickListener {

    final RecommendAdapter.RecommendViewHolder holder;
    final int position;

    RecommendItemClickListener(RecommendAdapter.RecommendViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The listener is used without a null check, so setListener must be called before any row
        // is clicked.
        this.holder.adapter.listener.onItemClicked();
        RecommendBean.DataBean.ResourceListBean item1 = this.holder.adapter.items.get(this.position);
        if (item1.getType() == RecommendAdapter.TYPE_EXERCISE) {
            Intent intent = new Intent(this.holder.adapter.context, RecommendH5Activity.class);
            // Joins with "&", so getPageUrl() is expected to already carry a query string.
            intent.putExtra("url", item1.getPageUrl() + "&pointName=" + item1.getPointName());
            this.holder.adapter.context.startActivity(intent);
            this.holder.adapter.listener.stopLoading();
            return;
        }
        ApiRequests2.checkVideoAccess(this.holder.adapter.context, item1.getVideoId(),
                item1.getPointId(), new RecommendVideoCallback(this, item1));
    }
}
