/*
 * Flips the create-activity screen's selectedClass flag on each click and restyles the
 * parent-reply row to match. State 0 goes to 1, which hides the parent-reply view and its check
 * image and tints the row l1. State 1 goes to 0, which shows them again and tints the row blue.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;

class ActivityToggleClickListener implements View.OnClickListener {
    final ActivityCreateActivity activity;

    ActivityToggleClickListener(ActivityCreateActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Values other than 0, 1 and 2 match no case, so the click changes nothing.
        switch (activity.selectedClass) {
            case 0:
                activity.selectedClass = 1;

                activity.parentReplyView.setVisibility(View.GONE);
                activity.choiceImgP.setVisibility(View.GONE);
                activity.choicePView.setBackgroundColor(activity.getResources().getColor(R.color.l1));

                break;
            case 1:
                activity.selectedClass = 0;

                activity.parentReplyView.setVisibility(View.VISIBLE);
                activity.choiceImgP.setVisibility(View.VISIBLE);
                activity.choicePView.setBackgroundColor(activity.getResources().getColor(R.color.blue));

                break;
            // From 2 the flag also lands on 1 and the parent row is hidden as in case 0. This case
            // also shows the S check image and tints the S view blue, which cases 0 and 1 never
            // touch.
            case 2:
                activity.selectedClass = 1;

                activity.parentReplyView.setVisibility(View.GONE);
                activity.choiceImgP.setVisibility(View.GONE);
                activity.choicePView.setBackgroundColor(activity.getResources().getColor(R.color.l1));

                activity.choiceImgS.setVisibility(View.VISIBLE);
                activity.choiceViewS.setBackgroundColor(activity.getResources().getColor(R.color.blue));
                break;

        }
    }
}
