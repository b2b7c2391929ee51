/*
 * Opens the preview statistics screen from the preview activity. No extras are sent and no result
 * is awaited.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.view.View;

/*
 点击打开预习统计
 **/
class StatisticsClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    StatisticsClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, PreviewStatisticsActivity.class));
    }

}
