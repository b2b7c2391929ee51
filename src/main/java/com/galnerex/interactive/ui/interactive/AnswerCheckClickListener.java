/*
 * Handles taps on the role play's auto button by reading the label it currently shows and mapping
 * that label to a presenter action and a new label. The three label strings are fixed when the
 * listener is built, and a label matching none of them leaves everything unchanged.
 */
package com.galnerex.interactive.ui.interactive;

import android.text.TextUtils;
import android.view.View;

import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.ui.answer.RolePlayPresenter;

 class AnswerCheckClickListener implements View.OnClickListener {
     final RolePlayActivity activity;
    /**
     * The labels are matched in this order, so if two of them are equal only the earlier branch
     * can ever run.
     */
    final String firstText;
     final String secondText;
    final  String thirdText;

    AnswerCheckClickListener(RolePlayActivity activity, String firstText, String secondText, String thirdText) {
        this.activity = activity;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped here, so one tap cannot fire two presenter actions.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        // Appending "" turns the displayed CharSequence into a String, so TextUtils.equals
        // compares the label text itself.
        String currentShown = activity.autoText.getText() + "";
        // First label: pause playback and show the repeat state. Second: resume the current item.
        // Third: restart. Both the second and third then show the playing state.
        if (TextUtils.equals(firstText, currentShown)) {
            activity.mCoreHandler.pausePlaying();
            activity.showAutoContinueText();
        } else if (TextUtils.equals(currentShown, secondText)) {
            activity.mCoreHandler.resumeCurrentItem();
            activity.showPauseText();
        } else if (TextUtils.equals(currentShown, thirdText)) {
            activity.mCoreHandler.restart();
            activity.showPauseText();
        }
    }

}
