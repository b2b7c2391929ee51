/*
 * Sets up an XListView that cannot be refreshed, backed by a FriendListAdapter that starts empty.
 * It then starts the loading overlay and asks the server for the follower list with
 * FansListCallback. The callback hands the parsed users to showFans, which turns each into a
 * FriendItem and replaces the adapter's items. FansItemClickListener handles taps on rows, and the
 * activity's own onClick only closes the screen.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.adapter.FriendListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who follow the logged-in user, opened from the fans row of the contacts tab; a tap on
 * one of them opens a chat with that user.
 */
public class FansActivity extends BaseActivity implements View.OnClickListener {

    XListView listView;
    FriendListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_fans);
        setTitleResource(R.string.title_fans);
        getBackView().setOnClickListener(this);
        listView = (XListView) findViewById(R.id.list);
        // Pull-to-refresh and load-more are both off, so the list holds only what the single
        // request returns.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        adapter = new FriendListAdapter(new ArrayList<FriendListAdapter.FriendItem>(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FansItemClickListener(this));
        LoadingProgressHelper.startLoadingActivity(this);
        ApiRequests2.getFansList(this, new FansListCallback(this));
    }

    final Context getActivityContext() {
        return this;
    }

    /**
     * Shows each follower as a user row.
     */
    final void showFans(List<UserData> users) {
        List<FriendListAdapter.FriendItem> items = new ArrayList<>();
        // A null list shows no rows instead of failing, and an empty item list still replaces what
        // was shown.
        if (users != null) {
            for (UserData user : users) {
                // Each row is keyed by the user id, with both flags false, an empty string and 2,
                // and keeps the whole UserData object.
                items.add(new FriendListAdapter.FriendItem(user.getUserId(), false, false, "", 2, user));
            }
        }
        adapter.setItems(items);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other id are ignored.
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
