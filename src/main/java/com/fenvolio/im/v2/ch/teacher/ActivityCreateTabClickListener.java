/*
 * Steps the selectedClass state of ActivityCreateActivity on each click and restyles the related
 * views to match.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;

class ActivityCreateTabClickListener implements View.OnClickListener {


    final ActivityCreateActivity activity;

    ActivityCreateTabClickListener(ActivityCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // State 0 goes to 2, 2 goes back to 0, and 1 goes to 2, while any other value leaves
        // everything unchanged. Every branch keeps parentReplyView visible.
        switch (activity.selectedClass){
            case 0:
                // Leaving state 0 hides choiceImgS and sets the background of choiceViewS to the
                // l1 colour.
                activity.selectedClass = 2;
                activity.parentReplyView.setVisibility(View.VISIBLE);
                activity.choiceImgS.setVisibility(View.GONE);
                activity.choiceViewS.setBackgroundColor(activity.getResources().getColor(R.color.l1));
                break;
            case 2:
                // Returning to state 0 shows choiceImgS again and paints choiceViewS blue.
                activity.selectedClass = 0;
                activity.parentReplyView.setVisibility(View.VISIBLE);
                activity.choiceImgS.setVisibility(View.VISIBLE);
                activity.choiceViewS.setBackgroundColor(activity.getResources().getColor(R.color.blue));
                break;
            case 1:
                // Leaving state 1 also shows choiceImgP and paints choicePView blue, so after the
                // click the P row is marked and the S row is not.
                activity.selectedClass = 2;
                activity.parentReplyView.setVisibility(View.VISIBLE);
                activity.choiceImgS.setVisibility(View.GONE);
                activity.choiceViewS.setBackgroundColor(activity.getResources().getColor(R.color.l1));
                activity.choiceImgP.setVisibility(View.VISIBLE);
                activity.choicePView.setBackgroundColor(activity.getResources().getColor(R.color.blue));
                break;
        }
    }
}
