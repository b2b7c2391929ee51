/*
 * Closes the friend search screen when its back control is clicked.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {
    SearchBackClickListener(FriendSearchActivity activity) {
        this.activity = activity;
    }

    final FriendSearchActivity activity;

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
