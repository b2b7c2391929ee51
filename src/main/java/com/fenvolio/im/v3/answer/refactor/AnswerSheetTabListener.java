/*
 * Reacts to a tab selection on the answer sheet by reading the tab's number from its custom view
 * and showing the matching question. The label is a 1-based number, so it becomes a 0-based index
 * into tabList. That index is stored as the activity's voiceIndex and passed to showContent
 * together with the entry.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

class AnswerSheetTabListener implements TabLayout.OnTabSelectedListener {
    final AnswerSheetNewActivity activity;
    /**
     * Raw list whose elements are cast to AsContentBean on selection; its order must match the tab
     * numbering.
     */
    final List tabList;

    AnswerSheetTabListener(AnswerSheetNewActivity activity, List tabList) {
        this.activity = activity;
        this.tabList = tabList;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        activity.loadingLayout.setVisibility(View.GONE);

        View tabView = tab.getCustomView();
        TextView tv = tabView.findViewById(R.id.textview);
        String tabSelectTitle = tv.getText().toString();

        // The label must be a plain integer, or Integer.valueOf throws NumberFormatException; a
        // label of "3" selects tabList.get(2).
        int tabSelectIndex = Integer.valueOf(tabSelectTitle);

        DatikaDetailBean.DataBean.AsContentBean bean = (DatikaDetailBean.DataBean.AsContentBean) tabList.get(tabSelectIndex - 1);

        activity.voiceIndex = tabSelectIndex - 1;
        // Dropped before showContent runs, so the newly selected question starts without the
        // previous voice fragment reference.
        activity.voiceFragment = null;
        activity.showContent(bean, activity.voiceIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
