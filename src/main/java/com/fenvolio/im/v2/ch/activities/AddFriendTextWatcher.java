/*
 * Watches the add-friend search box, showing or hiding the clear control and narrowing the history
 * list as the user types.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class AddFriendTextWatcher implements TextWatcher {
    final AddFriendActivity activity;

    AddFriendTextWatcher(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Emptying the box reloads the full history and hides the result and empty views.
        if (s.length() == 0) {
            activity.delView.setVisibility(View.GONE);
            activity.loadSearchHistory();
            activity.searchList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
        } else {
            activity.delView.setVisibility(View.VISIBLE);
            List<String> filterList = new ArrayList<String>();
            // The filter is a case-sensitive substring match on the list the adapter returns now;
            // for example, "li" keeps "alice" but drops "Lily".
            for (String item : activity.historyAdapter.getHistoryList()) {
                if (item.contains(s)) {
                    filterList.add(item);
                }
            }
            activity.historyAdapter.setData(filterList);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
