/*
 * Handles a tap on one date in SchoolStudyFragment's date strip. It cancels any request still
 * running, marks only the tapped date as chosen and redraws the strip, then stores the date's tag
 * as the owner's selection. A date that has a tag and is not flagged empty (isEmpty other than 1)
 * reloads the owner's data for that tag. Otherwise the list rows are cleared and a no-data status
 * for the current week or month range is shown.
 */
package com.fenvolio.im.v3.statistics.page;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;

class DateItemClickListener implements View.OnClickListener {
    final SchoolStudyFragment.DateAdapter adapter;
    final ParentStudyFormBean.DateStrData dateItem;
    DateItemClickListener(SchoolStudyFragment.DateAdapter adapter, ParentStudyFormBean.DateStrData dateItem) {
        this.adapter = adapter;
        this.dateItem = dateItem;
    }

    @Override
    public void onClick(View view) {
        if (null != adapter.owner.requestCallback) { //停止请求
            adapter.owner.requestCallback.stopClient();
        }
        for (ParentStudyFormBean.DateStrData data : adapter.owner.dateAdapter.getDatas()) {
            data.isChoice = false;
        }
        dateItem.isChoice = true;
        adapter.notifyDataSetChanged();
        adapter.owner.selectedTag = dateItem.getTag();
        if (null != dateItem.getTag() && 1 != dateItem.getIsEmpty()) {
            adapter.owner.initData();
        } else {
            if (null != adapter.owner.requestCallback) { //停止请求
                adapter.owner.requestCallback.stopClient();
            }
            // The previous period's rows are cleared so they do not stay under the no-data message.
            if (null != adapter.owner.infoAdapter) {
                adapter.owner.infoAdapter.clear();
            }
            adapter.owner.showStatusView(R.drawable.v3_common_ddl05, (1 == adapter.owner.rangeType) ? R.string.no_data_this_week : R.string.no_data_this_month);
            adapter.owner.getPageContainer().setVisibility(View.VISIBLE);
        }
    }
}
