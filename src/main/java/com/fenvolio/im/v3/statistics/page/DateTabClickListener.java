package com.fenvolio.im.v3.statistics.page;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;

/**
 * Selects one date group on the self-study page and either loads its data or shows the empty state
 * directly.
 */
class DateTabClickListener implements View.OnClickListener {
    final SelfStudyFragment.StudyDateAdapter adapter;
    final ParentStudyFormBean.DateStrData dateItem;

    DateTabClickListener(SelfStudyFragment.StudyDateAdapter adapter, ParentStudyFormBean.DateStrData dateItem) {
        this.adapter = adapter;
        this.dateItem = dateItem;
    }

    @Override
    public void onClick(View view) {
        // The running request is stopped first, so its response cannot show the previous group.
        if (null != adapter.owner.requestCallback) {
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
            // The previous period's figures are hidden so they do not stay under the no-data
            // message.
            adapter.owner.contentView.setVisibility(View.GONE);
            adapter.owner.showStatusView(R.drawable.v3_common_ddl05,
                    (1 == adapter.owner.periodType) ? R.string.no_data_this_week : R.string.no_data_this_month);
            adapter.owner.getPageContainer().setVisibility(View.VISIBLE);
        }
    }
}
