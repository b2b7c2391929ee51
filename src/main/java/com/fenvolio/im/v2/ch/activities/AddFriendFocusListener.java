/*
 * Keeps the add-friend clear control tied to focus: it shows only while the search box is focused
 * and holds text, and losing focus hides it.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

class AddFriendFocusListener implements View.OnFocusChangeListener {
    final AddFriendActivity activity;

    AddFriendFocusListener(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus with an empty box leaves the control as it was; the text watcher already
        // hides it whenever the text becomes empty.
        if (hasFocus) {
            if (activity.searchEdit.getText().length() != 0) {
                activity.delView.setVisibility(View.VISIBLE);
            }
        } else {
            activity.delView.setVisibility(View.GONE);
        }
    }
}
