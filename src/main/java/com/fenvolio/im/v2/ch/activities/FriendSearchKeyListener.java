/*
 * Makes Enter in the friend-search box act like the search button: it hides the keyboard, then
 * searches the typed text or shows history when the box is empty.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FriendSearchKeyListener implements View.OnKeyListener {
    final FriendSearchActivity activity;

    FriendSearchKeyListener(FriendSearchActivity friendSearchActivity) {
        this.activity = friendSearchActivity;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so each press searches once; the key-up returns false and is
        // passed on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) activity.getActivity().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                // Here the token comes from the view that received the key, not from searchEdit as
                // in the button handler.
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            String key = activity.searchEdit.getText().toString();
            if (key.length() == 0) {
                activity.showHistory();
                activity.searchList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.searchUsers(key);
            }
            return true;
        }
        return false;
    }
}
