/*
 * Treats Enter in the add-friend search box like the search button: empty text returns to the
 * history view, and any other text is searched.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.KeyEvent;
import android.view.View;

class AddFriendKeyListener implements View.OnKeyListener {
    final AddFriendActivity activity;

    AddFriendKeyListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event is acted on, so one press searches once; the matching key-up
        // returns false and is passed on.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String key = activity.searchEdit.getText().toString();
            if (key.length() == 0) {
                activity.loadSearchHistory();
                activity.searchList.setVisibility(View.GONE);
                activity.emptyView.setVisibility(View.GONE);
            } else {
                activity.performSearch(key);
            }
            return true;
        }
        return false;
    }
}
