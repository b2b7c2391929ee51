/*
 * Student home screen. It uses its own layout, which also holds the full-screen photo view
 * published through the static friendsView. It builds five tabs with the message fragment fourth,
 * registers MessageHandOn for that fragment and starts XmppService. Besides the unread badge, it
 * lets callers hide the whole tab bar and set a dot on any tab by index.
 */
package com.fenvolio.im.frame.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.v2.campus.fragment.WorkNewFragment;
import com.fenvolio.im.v2.fragment.MessageFragment;
import com.fenvolio.im.v2.fragment.MineFragment;
import com.fenvolio.im.v2.fragment.NetSchoolFragment;
import com.fenvolio.im.v2.fragment.SchoolyardFragment;

/**
 * Home of a student on a phone: homework, campus, net school, messages and mine.
 */
public class StudentGroupActivity extends BaseActivity {

    /**
     * Index 3 is the fourth entry, MessageFragment, in the arrays passed to HomeTabs.
     */
    private static final int TAB_MESSAGE = 3;

    /** The photo viewer over the whole home, which the class show pages open their images in. */
    public static View friendsView;

    HomeTabs tabs;
    MessageHandOn messageHandOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_student_group);
        // friendsView is static and is reassigned on every create, so it points at the photo view
        // of the most recently created StudentGroupActivity.
        friendsView = findViewById(R.id.home_photo_view);
        MessageFragment messages = new MessageFragment();
        tabs = new HomeTabs(this,
                new int[]{R.string.home_tab_work, R.string.home_tab_campus, R.string.home_tab_net_school,
                        R.string.home_tab_message, R.string.home_tab_mine},
                new Fragment[]{new WorkNewFragment(), new SchoolyardFragment(), new NetSchoolFragment(),
                        messages, new MineFragment()});
        messageHandOn = new MessageHandOn(this, messages);
        startService(new Intent(this, XmppService.class));
    }

    @Override
    protected void onDestroy() {
        // The receiver must be unregistered here, since MessageHandOn registered it on this
        // activity.
        unregisterReceiver(messageHandOn);
        super.onDestroy();
    }

    @Override
    public void refreshOnResume() {
    }

    public void setBottomBarVisible(boolean visible) {
        // The bar is looked up on each call; GONE also gives its space back to the content.
        findViewById(R.id.home_tab_bar).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTabPointVisible(int index, boolean visible) {
        // index follows the tab order set in onCreate, for example 1 for the campus tab and 3 for
        // messages.
        tabs.setPoint(index, visible);
    }

    /**
     * A count of 0 hides the messages badge, and 150 shows "99+".
     */
    public void setUnreadCount(int count) {
        tabs.setCount(TAB_MESSAGE, count);
    }
}
