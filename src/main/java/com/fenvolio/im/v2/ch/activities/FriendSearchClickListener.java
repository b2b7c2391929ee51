/*
 * Handles the friend-search button: it hides the soft keyboard, then searches for the typed text
 * or returns to history when the box is empty.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FriendSearchClickListener implements View.OnClickListener {
    final FriendSearchActivity activity;

    FriendSearchClickListener(FriendSearchActivity friendSearchActivity) {
        this.activity = friendSearchActivity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // The keyboard is hidden only while the input method is active, using the search box's
        // window token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(activity.searchEdit.getApplicationWindowToken(), 0);
        }
        String key = activity.searchEdit.getText().toString();
        // Empty text shows history and hides the result and empty views, with no request sent.
        if (key.length() == 0) {
            activity.showHistory();
            activity.searchList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.searchUsers(key);
        }
    }
}
