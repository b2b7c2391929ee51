/*
 * Click handler that closes the friend screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class FinishFriendClickListener implements View.OnClickListener{

    final FriendActivity activity;

    FinishFriendClickListener(FriendActivity theActivity){
        activity=theActivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
