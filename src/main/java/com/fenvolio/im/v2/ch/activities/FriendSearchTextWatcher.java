/*
 * Drives the friend search screen from the text of its search field. It toggles the clear button
 * and, for non-empty text, narrows the history adapter's items to those containing the text, then
 * writes the result back with setData. Only onTextChanged does anything.
 */
package com.fenvolio.im.v2.ch.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class FriendSearchTextWatcher implements TextWatcher {
    FriendSearchTextWatcher(FriendSearchActivity activity) {
        this.activity = activity;
    }

    final FriendSearchActivity activity;

    /**
     * Empty text brings back the history and hides the results. Otherwise the history items are
     * filtered down to those containing the text.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        if (s.length() == 0) {
            activity.clearButton.setVisibility(View.GONE);
            // The search results and the empty view are hidden so only the history shows.
            activity.showHistory();
            activity.searchList.setVisibility(View.GONE);
            activity.emptyView.setVisibility(View.GONE);
            return;
        }
        activity.clearButton.setVisibility(View.VISIBLE);

        List<String> matchList = new ArrayList<String>();
        // The filter reads from the adapter's current items, so each further keystroke narrows the
        // previous result. Deleting characters does not bring back entries that were already
        // filtered out.
        for (String item : activity.historyAdapter.getHistoryList()) {
            // contains is case-sensitive and matches anywhere in the item: typing "ab" keeps "cab"
            // and drops "AB".
            if (item.contains(s)) {
                matchList.add(item);
            }
        }
        // 完成过滤
        activity.historyAdapter.setData(matchList);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
