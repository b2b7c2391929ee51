/*
 * Finishes the preview statistics activity when the attached view is clicked, which closes that
 * screen.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

/*
 关闭预习统计活动
 **/
class StatisticsFinishClickListener implements View.OnClickListener {

    final PreviewStatisticsActivity activity;

    StatisticsFinishClickListener(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}
