/*
 * Parent home screen. It sets the shared main-group layout and builds four tabs through HomeTabs.
 * The message fragment is kept in a local so that MessageHandOn can forward incoming messages to
 * it. It then starts XmppService. The receiver registered in onCreate is unregistered in
 * onDestroy, before super.
 */
package com.fenvolio.im.frame.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.v2.fragment.FriendFragment;
import com.fenvolio.im.v2.fragment.MessageFragment;
import com.fenvolio.im.v2.fragment.MineFragment;
import com.fenvolio.im.v2.fragment.ParentFragment;

/**
 * Home of a parent: the child's study, messages, friends and mine.
 */
public class ParentGroupActivity extends BaseActivity {

    /**
     * Position of MessageFragment in the arrays passed to HomeTabs; it must change with the tab
     * order.
     */
    private static final int TAB_MESSAGE = 1;

    HomeTabs tabs;
    MessageHandOn messageHandOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_main_group);
        MessageFragment messages = new MessageFragment();
        tabs = new HomeTabs(this,
                new int[]{R.string.home_tab_home, R.string.home_tab_message, R.string.home_tab_friend,
                        R.string.home_tab_mine},
                new Fragment[]{new ParentFragment(), messages, new FriendFragment(),
                        new MineFragment()});
        messageHandOn = new MessageHandOn(this, messages);
        // Starting a service that is already running only delivers another start request, so
        // recreating this home does not create a second service.
        startService(new Intent(this, XmppService.class));
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration done by the MessageHandOn constructor on this activity.
        unregisterReceiver(messageHandOn);
        super.onDestroy();
    }

    @Override
    public void refreshOnResume() {
    }

    /**
     * Shows the count on the messages tab's badge: 0 hides it and anything over 99 shows "99+".
     */
    public void setUnreadCount(int count) {
        tabs.setCount(TAB_MESSAGE, count);
    }
}
