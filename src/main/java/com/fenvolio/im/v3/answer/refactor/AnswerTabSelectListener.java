/*
 * Switches the answer sheet to the question whose tab is chosen. The tab's text is parsed as a
 * number, and any voice fragment showing the current question is paused. Then counter moves to the
 * new zero-based index, and the entry at that index in tabs is shown through showContentItem.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

class AnswerTabSelectListener implements TabLayout.OnTabSelectedListener {
    final AnswerSheetActivity activity;
    final List tabs;
    AnswerTabSelectListener(AnswerSheetActivity activity, List tabs) {
        this.activity = activity;
        this.tabs = tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.ll_loading.setVisibility(View.GONE);
        // tab labels are 1-based question numbers
        Integer index = Integer.valueOf(tab.getText().toString());
        // The pause reads the old counter, so it must run before counter is overwritten below.
        if (activity.baseFragmentList.get(activity.counter) != null && activity.baseFragmentList.get(activity.counter) instanceof NormalTaskVoiceFragment) {
            ((NormalTaskVoiceFragment) activity.baseFragmentList.get(activity.counter)).pausePlayback();
        }
        // Tab text "3" selects tabs.get(2). A label that is not a number makes Integer.valueOf
        // throw.
        DatikaDetailBean.DataBean.AsContentBean asContentBean = (DatikaDetailBean.DataBean.AsContentBean) tabs.get(index.intValue() - 1);
        activity.counter = index.intValue() - 1;
        activity.normalTaskVoiceFragment = null;
        activity.showContentItem(asContentBean, activity.counter);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}
}
