/*
 * Handles taps on the four tab buttons of ClassMainActivity. It first clears every tab's highlight
 * and refreshes the unread dot. Then, for the tapped button, it sets currentTab, highlights that
 * tab and shows the tab's stack through showTabFragment, passing the tab's root page for a first
 * visit.
 */
package com.fenvolio.im.v3.classes;

import android.view.View;

import com.fenvolio.im.R;

class TabClickListener implements View.OnClickListener {
    final ClassMainActivity activity;

    TabClickListener(ClassMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Resetting before the switch means exactly one tab ends up highlighted.
        activity.resetTabColors();
        activity.refreshMessagePoint();
        // Any other view id falls through, leaving all tabs unhighlighted and currentTab
        // unchanged.
        switch (view.getId()) {
            case R.id.classmateBtn:
                // currentTab must be set before showTabFragment, because pushFragment and
                // popFragment use it to choose the stack.
                activity.currentTab = 0;
                activity.classmateBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.classmateRightImg.setImageResource(R.drawable.banji_zhankai);
                activity.showTabFragment(activity.classmateFragments, activity.classmatesFragment);
                break;
            case R.id.classMessageBtn:
                // The message tab is 3, and the show and self tabs are 1 and 2, matching the
                // numbering in pushFragment and popFragment.
                activity.currentTab = 3;
                activity.classMessageBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.classMessageRightImg.setImageResource(R.drawable.banji_zhankai);
                // Tapping an already visited tab shows the top of its stack, not the root page.
                activity.showTabFragment(activity.classMessageFragments, activity.remindListFragment);
                break;
            case R.id.classShowBtn:
                activity.currentTab = 1;
                activity.classShowBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.classShowRightImg.setImageResource(R.drawable.banji_zhankai);
                activity.showTabFragment(activity.classShowFragments, activity.classShowFragment);
                break;
            case R.id.classSelfBtn:
                activity.currentTab = 2;
                activity.classSelfBtn.setBackgroundResource(R.drawable.br_g9_2);
                activity.classSelfRightImg.setImageResource(R.drawable.banji_zhankai);
                activity.showTabFragment(activity.classSelfFragments, activity.personShowFragment);
                break;

        }
    }
}
