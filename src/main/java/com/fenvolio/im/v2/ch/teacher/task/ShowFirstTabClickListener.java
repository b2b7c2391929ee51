/*
 * Switches the rank area to the first tab. The class rank button gets the blue active style and
 * the group rank button the inactive one. The list shows the items captured at construction.
 * rankAdapter is shared with the second-tab listener: whichever tab is clicked first creates it,
 * and later clicks only swap its data.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.adapter.RankListAdapter;

import java.util.List;

class ShowFirstTabClickListener implements View.OnClickListener {
    final TaskNormalScoreActivity activity;
    /**
     * A raw list fixed at construction, so every click hands the adapter the same list object.
     */
    final List items;

    ShowFirstTabClickListener(TaskNormalScoreActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        // 改颜色
        activity.classRankBtn
                .setTextColor(activity.getResources().getColor(R.color.blue));
        activity.classRankBtn
                .setBackgroundResource(R.color.chat_bottom_bg_color);
        activity.groupRankBtn.setTextColor(activity.getResources().getColor(
                R.color.f1));
        activity.groupRankBtn
                .setBackgroundResource(R.drawable.br_chat_bottom_bg);

        // 改数据
        if (activity.rankAdapter == null) {
            activity.rankAdapter = new RankListAdapter(items, activity.getActivity());
            activity.rankList.setAdapter(activity.rankAdapter);
            // The static height helper runs in both branches, after the adapter holds the new
            // rows.
            TaskNormalScoreActivity
                    .setListViewHeight(activity.rankList);
        } else {
            activity.rankAdapter.setData(items);
            TaskNormalScoreActivity.setListViewHeight(activity.rankList);
        }
    }
}
