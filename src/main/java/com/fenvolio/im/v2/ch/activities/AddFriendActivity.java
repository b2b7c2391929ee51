/*
 * Friend search screen that keeps two lists: the recent-search history and the server's results.
 * onCreate wires the search field, clear button, back button and both lists to helper listener
 * classes, then fills the history. performSearch saves the query, shows a loading screen and hands
 * the server's answer to AddFriendSearchCallback. showSearchResults fills the result list and
 * queues replace statements for the found users on AddFriendFilterThread. Both adapters are
 * created once and then reused through setData and setItems.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.database2.HistoryRecordStore;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.FriendListAdapter;
import com.fenvolio.im.v2.adapter.HistoryListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds users on the server by name so they can be added as friends. The recent searches (history
 * kind 1) show until a search runs; a found user opens the profile screen with its add button.
 */
public class AddFriendActivity extends BaseActivity {
    /**
     * Last row of the history list; tapping it clears the history.
     */
    public static String clearHistoryTag = "tag_item_clear_history";

    HistoryListAdapter historyAdapter;
    FriendListAdapter resultAdapter;
    View delView;
    ListView historyList;
    ListView searchList;
    TextView emptyView;
    EditText searchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_friend_search);
        findViewById(R.id.title_back_img).setOnClickListener(new AddFriendCloseListener(this));
        searchList = (ListView) findViewById(R.id.search_list);
        // The results list and the clear button start hidden, so only the history list shows at
        // first.
        searchList.setVisibility(View.GONE);
        searchList.setOnItemClickListener(new AddFriendUserClickListener(this));
        emptyView = (TextView) findViewById(R.id.empty_view);
        searchEdit = (EditText) findViewById(R.id.found_search_frame);
        delView = findViewById(R.id.del_view);
        delView.setVisibility(View.GONE);
        delView.setOnClickListener(new AddFriendClearListener(this));
        searchEdit.addTextChangedListener(new AddFriendTextWatcher(this));
        searchEdit.setOnFocusChangeListener(new AddFriendFocusListener(this));
        searchEdit.setOnKeyListener(new AddFriendKeyListener(this));
        historyList = (ListView) findViewById(R.id.lv_history);
        historyList.setOnItemClickListener(new AddFriendResultClickListener(this));
        findViewById(R.id.found_search_btn).setOnClickListener(new AddFriendSearchClickListener(this));
        loadSearchHistory();
    }

    /**
     * Shows history kind 1, newest first; only the ten newest are kept, and the clear row follows
     * when there is any.
     */
    final void loadSearchHistory() {
        historyList.setVisibility(View.VISIBLE);
        List<String> history = HistoryRecordStore.getInstance(getApplicationContext()).getRecentHistory(1);
        // The cutoff is the tenth entry, index 9. The list read here is not trimmed, so with 12
        // stored entries all 12 still show this time, plus the clear row.
        if (history.size() >= 10) {
            HistoryRecordStore.getInstance(getApplicationContext()).deleteOlderThan(history.get(9), 1);
        }
        if (history.size() > 0) {
            // The clear row goes into the data as an ordinary entry carrying clearHistoryTag, and
            // only when there is history, so an empty history shows no rows at all.
            history.add(clearHistoryTag);
        }
        if (historyAdapter == null) {
            historyAdapter = new HistoryListAdapter(history, getActivity());
            historyList.setAdapter(historyAdapter);
        } else {
            historyAdapter.setData(history);
        }
    }

    /**
     * Records the query in the history and asks the server for users with that name.
     */
    final void performSearch(String key) {
        // The query is stored before the request goes out, so it stays in the history even if the
        // search fails.
        HistoryRecordStore.getInstance(getApplicationContext()).saveHistory(key, 1);
        LoadingProgressHelper.startLoadingActivity(getActivity());
        ApiRequests2.searchStudents(getActivity(), key, new AddFriendSearchCallback(this));
    }

    /**
     * Lists the users found and stores them locally (off the UI thread); no user shows the empty
     * view instead.
     */
    final void showSearchResults(List<UserData> users) {
        List<FriendListAdapter.FriendItem> items = new ArrayList<>();
        List<String> sqlList = new ArrayList<>();
        UserDbManager userDbManager = UserDbManager.getInstance(getApplicationContext());
        if (users != null) {
            for (UserData user : users) {
                items.add(new FriendListAdapter.FriendItem(user.getUserId(), false, false, "", 2, user));
                // appendReplaceSql returns the list to keep using, so its result is assigned back
                // each time.
                sqlList = userDbManager.appendReplaceSql(user, sqlList);
            }
        }
        // Only the empty case changes visibility here; with results, both views keep whatever
        // visibility they already had.
        if (items.size() == 0) {
            searchList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        if (resultAdapter == null) {
            resultAdapter = new FriendListAdapter(items, getActivity());
            searchList.setAdapter(resultAdapter);
        } else {
            resultAdapter.setItems(items);
        }
        if (sqlList.size() > 0) {
            // The thread starts only when there is something to write, so an empty result starts
            // none.
            new AddFriendFilterThread(this, userDbManager, sqlList).start();
        }
    }
}
