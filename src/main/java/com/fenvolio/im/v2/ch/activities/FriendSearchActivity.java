/*
 * Searches people by name and shows either the recent search history or the matches. onCreate
 * reads a SearchData list from the intent, falling back to an empty one, loads all locally stored
 * users, connects the search field and lists to listener classes, and shows history first.
 * showHistory and searchUsers share the history store and switch which of the history list, result
 * list and empty view is visible. Both adapters are created on first use and later refreshed in
 * place.
 */
package com.fenvolio.im.v2.ch.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.HistoryRecordStore;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.FriendListAdapter;
import com.fenvolio.im.v2.adapter.HistoryListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FriendSearchActivity extends BaseActivity {

    /**
     * Intent extra key under which callers pass a SearchData.
     */
    public final static String TAG_SEARCH_DATA = "tag_search_data";

    /**
     * Never null after onCreate, and its item list is never null either, so searchUsers can
     * iterate it directly.
     */
    SearchData searchData;
    HistoryListAdapter historyAdapter;
    FriendListAdapter searchAdapter;

    View clearButton;

    ListView historyList;
    ListView searchList;
    TextView emptyView;
    EditText searchEdit;

    /**
     * Filled by loadUserList during onCreate, before any search listener is attached.
     */
    List<UserData> userList;

    /**
     * Loads every user the local database holds; searchUsers depends on this list having been
     * loaded first.
     */
    private void loadUserList(){
        UserDbManager userDbManager = new UserDbManager(getApplicationContext());
        userList = userDbManager.getAllUsers();
        Log.v("iniUserList","++++好友数量："+userList.size());
    }

    /**
     * Shows up to the fetched history entries plus one trailing clear-history item.
     */
    final void showHistory() {
        if (historyList.getVisibility() != View.VISIBLE) {
            historyList.setVisibility(View.VISIBLE);
        }
        // The list is read before any trimming, so this call still shows every entry fetched.
        List<String> historyData = HistoryRecordStore.getInstance(getApplicationContext()).getRecentHistory(1);
        // Example: 12 entries fetched, so the tenth (index 9) is passed to deleteOlderThan along
        // with the same 1 used elsewhere.
        if (historyData.size() >= 10) {
            HistoryRecordStore.getInstance(getApplicationContext()).deleteOlderThan(historyData.get(9), 1);
        }
        // The clear-history marker is added only when there is history, so an empty history gives
        // an empty list with no marker.
        if (historyData.size() > 0) {
            historyData.add(AddFriendActivity.clearHistoryTag);
        }
        if (historyAdapter == null) {
            historyAdapter = new HistoryListAdapter(historyData, getActivity());
            historyList.setAdapter(historyAdapter);
        } else {
            historyAdapter.setData(historyData);
        }
    }

    /**
     * Records the query, then builds results from the passed-in items first and from local users
     * second, and shows either the results or the empty view.
     */
    final void searchUsers(String param) {
        // Every search is saved, including repeated or empty queries.
        HistoryRecordStore.getInstance(getApplicationContext()).saveHistory(param, 1);
        List<FriendListAdapter.FriendItem> showList = new ArrayList<>();
        List<FriendListAdapter.FriendItem> checkList = new ArrayList<>();
        // Only items of type 2 are matched; String.contains is case-sensitive and an empty query
        // matches every named item.
        for (FriendListAdapter.FriendItem dataItem : searchData.getItems()) {
            if (dataItem.getType() == 2) {
                if (dataItem.getUserData().getUserName()!=null) {
                    if (dataItem.getUserData().getUserName().contains(param)) {
                        showList.add(dataItem);
                        checkList.add(dataItem);
                    }
                }
            }
        }
        // 本地好友中匹配且未出现在传入数据里的也加入结果
        for (UserData user : userList) {
            // Example: passed items hold id 1 "Li"; local users are id 1 "Li" and id 2 "Lin";
            // query "Li" shows the passed item, then a new item for id 2 only.
            if (user.getUserName() != null && user.getUserName().contains(param)) {
                boolean isShow = true;
                for (FriendListAdapter.FriendItem checkItem : checkList) {
                    if (checkItem.getUserData().getUserId().equals(user.getUserId())) {
                        isShow = false;
                        break;
                    }
                }
                // Users already present from the passed-in data are skipped, so no user id appears
                // twice in the results.
                if (isShow) {
                    showList.add(new FriendListAdapter.FriendItem(user.getUserId(), false, false, "", 2, user));
                }
            }
        }
        // With no match only the empty view is shown; otherwise only the result list is, and
        // history is hidden in both cases.
        if (showList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            historyList.setVisibility(View.GONE);
            searchList.setVisibility(View.GONE);
        } else {
            historyList.setVisibility(View.GONE);
            searchList.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // The adapter is still created or updated when there are no results, so old matches don't
        // linger.
        if (searchAdapter == null) {
            searchAdapter = new FriendListAdapter(showList, getActivity());
            searchList.setAdapter(searchAdapter);
        } else {
            searchAdapter.setItems(showList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_friend_search);

        // A missing extra or a SearchData holding a null list is replaced by one with an empty
        // list.
        searchData = (SearchData) getIntent().getSerializableExtra(TAG_SEARCH_DATA);
        if (searchData == null || searchData.getItems() == null) {
            searchData = new SearchData(new ArrayList<FriendListAdapter.FriendItem>());
        }
        // Must run before the listeners below, since they can trigger searchUsers, which iterates
        // userList.
        loadUserList();
        findViewById(R.id.title_back_img).setOnClickListener(new SearchBackClickListener(this));
        searchList = (ListView) findViewById(R.id.search_list);
        // Results and the clear button start hidden; history is shown by the showHistory call at
        // the end.
        searchList.setVisibility(View.GONE);
        emptyView = (TextView) findViewById(R.id.empty_view);
        searchEdit = (EditText) findViewById(R.id.found_search_frame);
        searchEdit.setHint(R.string.tag_search);
        clearButton = findViewById(R.id.del_view);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchEdit.addTextChangedListener(new FriendSearchTextWatcher(this));
        searchEdit.setOnFocusChangeListener(new FriendSearchFocusListener(this));
        historyList = (ListView) findViewById(R.id.lv_history);
        historyList.setOnItemClickListener(new FriendSearchResultClickListener(this));
        searchEdit.setOnKeyListener(new FriendSearchKeyListener(this));
        findViewById(R.id.found_search_btn).setOnClickListener(new FriendSearchClickListener(this));
        searchList.setOnItemClickListener(new FriendSearchChatClickListener(this));
        showHistory();
    }

    /**
     * Carried through the intent extra by Java serialization, so the list and its items must be
     * serializable for the extra to travel.
     */
    public static class SearchData implements Serializable {
        List<FriendListAdapter.FriendItem> items;

        public SearchData(List<FriendListAdapter.FriendItem> items) {
            this.items = items;
        }

        public List<FriendListAdapter.FriendItem> getItems() {
            return items;
        }

        public void setItems(List<FriendListAdapter.FriendItem> items) {
            this.items = items;
        }
    }
}
