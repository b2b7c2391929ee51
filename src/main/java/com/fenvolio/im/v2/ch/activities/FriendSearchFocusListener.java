/*
 * Shows the friend-search clear button only while the search box is focused and holds text; losing
 * focus always hides it.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class FriendSearchFocusListener implements View.OnFocusChangeListener {
    final FriendSearchActivity activity;

    FriendSearchFocusListener(FriendSearchActivity friendSearchActivity) {
        this.activity = friendSearchActivity;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (activity.searchEdit.getText().length() != 0) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
