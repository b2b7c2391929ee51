/*
 * Switches the analysis view when a page tab is picked, for a tab strip whose labels are page
 * numbers. On a switch it hides the loading layout, pauses playback on the page being left if that
 * page is a voice fragment, and moves pageIndex. It then clears the shared voiceFragment and shows
 * the chosen bean from the list given at construction.
 */
package com.fenvolio.im.v3.answer.refactor;

import android.view.View;

import com.fenvolio.im.v3.bean.AnalsisBean;
import com.fenvolio.im.v3.fragment.NormalTaskVoiceFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

class AnalysisTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final AnswerSheetAnalysisActivity activity;
    final List beans;

    AnalysisTabSelectedListener(AnswerSheetAnalysisActivity activity, List beans) {
        this.activity = activity;
        this.beans = beans;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.loadingLayout.setVisibility(View.GONE);
        // Labels are 1-based, so the label "3" gives bean index 2 and pageIndex 2. A label that is
        // not a whole number throws NumberFormatException.
        Integer position = Integer.valueOf(tab.getText().toString());
        // Pauses the page being left when it is a voice fragment, before pageIndex moves on.
        if (activity.fragments.get(activity.pageIndex) != null
                && activity.fragments.get(activity.pageIndex) instanceof NormalTaskVoiceFragment) {
            ((NormalTaskVoiceFragment) activity.fragments.get(activity.pageIndex)).pausePlayback();
        }
        AnalsisBean.AnalsBean bean = (AnalsisBean.AnalsBean) beans.get(position - 1);
        activity.pageIndex = position - 1;
        // This is cleared before showAnalysisItem runs, so the new page starts with no voice
        // fragment carried over from the old one.
        activity.voiceFragment = null;
        activity.showAnalysisItem(bean, activity.pageIndex);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
