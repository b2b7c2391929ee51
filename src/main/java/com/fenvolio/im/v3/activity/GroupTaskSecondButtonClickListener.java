/*
 * Button handler that passes a tap to submitNext on the activity's objectiveFragment.
 * NoDoubleClickListener decides which taps reach onNoDoubleClick.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.v3.utils.NoDoubleClickListener;

class GroupTaskSecondButtonClickListener extends NoDoubleClickListener {
    final GroupTaskActivity activity;

    GroupTaskSecondButtonClickListener(GroupTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        activity.objectiveFragment.submitNext();
    }
}
