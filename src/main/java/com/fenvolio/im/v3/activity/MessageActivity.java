/*
 * Hosts a two-pane message screen. MessageFragmentNew fills the left pane, and the right pane
 * fl_right shows class notices, a notice detail, a chat, or a task or HBHX list, as driven by
 * fragment callbacks. The intent's type and friendId extras choose the first right pane.
 * currentRightFragment tracks what the right pane holds so onEmptyStateChanged can remove it. A
 * receiver for the broadcast_tag_meaasge action is registered in initView and unregistered in
 * onDestroy, and it forwards accepted IM messages to the left list.
 */
package com.fenvolio.im.v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.fragment.ChatFragment;
import com.fenvolio.im.v3.fragment.ClassNoticeFragment;
import com.fenvolio.im.v3.fragment.HBHXMsgListFragment;
import com.fenvolio.im.v3.fragment.MessageFragmentNew;
import com.fenvolio.im.v3.fragment.NoticeInfoFragment;
import com.fenvolio.im.v3.fragment.SuperChatFragment;
import com.fenvolio.im.v3.fragment.TaskRemindListFragment;

public class MessageActivity extends V3BaseActivity implements MessageFragmentNew.MessageFragmentCallback, ClassNoticeFragment.ClassNoticeCallback, NoticeInfoFragment.NoticeInfoCallback, SuperChatFragment.WidthProvider, SuperChatFragment.ChatListener {
    public static final String TAG_FRIEND_DATA = "tag_friend_data";
    /**
     * Stays -1 when no type extra is given. A value of 1 opens the task remind list, 2 the class
     * notices, and anything else neither.
     */
    private int openType = -1;
    private String friendId;
    private UserData friendData;
    private MessageFragmentNew messageFragment;
    private FrameLayout flContainer;
    private FrameLayout flLeft;
    private FrameLayout flRight;
    private LinearLayout llContent;
    private ClassNoticeFragment classNoticeFragment;
    private NoticeInfoFragment noticeInfoFragment;

    private ChatFragment chatFragment;
    private HBHXMsgListFragment hbhxFragment;
    private TaskRemindListFragment taskRemindFragment;
    private MessageReceiver messageReceiver;
    /**
     * The right-pane fragment shown last. onEmptyStateChanged removes it, so it must be set before
     * that callback fires.
     */
    private Fragment currentRightFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        Intent intent = getIntent();
        if (intent != null) {
            openType = intent.getIntExtra("type", -1);
            friendId = intent.getStringExtra("friendId");
        }
        // setFriendData ignores null, so a missing extra leaves friendData null.
        setFriendData((UserData) getIntent().getSerializableExtra(TAG_FRIEND_DATA));
        initView();
    }

    @Override
    public void onSetup() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterMessageReceiver();
    }

    private void setFriendData(UserData friendData) {
        if (friendData != null) {
            this.friendData = friendData;
        }
    }

    private void initView() {
        flContainer = (FrameLayout) findViewById(R.id.fl_container);
        flLeft = (FrameLayout) findViewById(R.id.fl_left);
        flRight = (FrameLayout) findViewById(R.id.fl_right);
        llContent = (LinearLayout) findViewById(R.id.ll_content);

        // The left fragment is created first because the openType and friendId branches below call
        // into messageFragment.
        showLeftFragment();
        registerMessageReceiver();

        if (openType == 1) {
            if (messageFragment != null) {
                messageFragment.setFilterType(1);
            }
            // Type 1 filters the list and shows the same pane as a 301 special item.
            onSpecialItemClick(301);
        }else if (openType == 2) {
            if (messageFragment != null) {
                messageFragment.setFilterType(2);
            }
            // Type 2 filters the list and reuses onMessagesRefreshed to put class notices in the
            // right pane.
            onMessagesRefreshed();
        }
        // Both an empty and a null friendId skip this. Otherwise the list is filtered to that user
        // and a chat with friendData is opened.
        if (!"".equals(friendId)) {
            if (friendId != null) {
                messageFragment.setFilterUserId(friendId);
                onUserSelected(friendData);
            }
        }
    }

    private void showLeftFragment() {
        messageFragment = new MessageFragmentNew();
        messageFragment.setCallback(this);
        messageFragment.setCurrentUser(friendData);
        // commitAllowingStateLoss lets the transaction run even after the state has been saved;
        // the change may then be lost if the screen is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_left, messageFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClassListChanged() {
        finish();
    }

    @Override
    public void onMessagesRefreshed() {
        // A ClassNoticeFragment already tagged right is kept as it is. Any other pane tagged right
        // is removed before class notices replace it.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("right");
        if (fragment != null) {
            if (fragment instanceof ClassNoticeFragment) {
                return;
            } else {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        // The notice fragment is built once and reused with its listener on later calls.
        if (classNoticeFragment == null) {
            classNoticeFragment = new ClassNoticeFragment();
            classNoticeFragment.setListener(this);
        }
        currentRightFragment = classNoticeFragment;
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_right, classNoticeFragment, "right").commitAllowingStateLoss();
    }

    @Override
    public void onEmptyStateChanged() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When a notice detail is shown, the class notice list hidden beneath it is removed too,
        // so fl_right ends up empty.
        transaction.remove(currentRightFragment);
        if (currentRightFragment instanceof NoticeInfoFragment) {
            transaction.remove(classNoticeFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onUserSelected(UserData userData) {
        Bundle args = new Bundle();
        args.putSerializable(TAG_FRIEND_DATA, userData);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("right");
        if (fragment != null) {
            // The tagged fragment being chatFragment means it is the chat shown; it is updated in
            // place rather than recreated. A chat pane restored with the screen is replaced below.
            if (fragment == chatFragment) {
                chatFragment.handleNewIntent(args);
                return;
            } else {
                // Any other tagged pane is hidden first; the replace below then takes it out of
                // fl_right.
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }
        }
        // chatFragment is created once with its width provider and listener. Later selections
        // reuse it: it gets the new friend through handleNewIntent when attached, or it is put
        // back under the right tag when not.
        if (chatFragment == null) {
            chatFragment = new ChatFragment();
            chatFragment.setWidthProvider(this);
            chatFragment.setChatListener(this);
            chatFragment.setArguments(args);
            currentRightFragment = chatFragment;
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_right, chatFragment, "right").commitAllowingStateLoss();
        } else {
            if (chatFragment.isAdded()) {
                chatFragment.handleNewIntent(args);
            } else {
                currentRightFragment = chatFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_right, chatFragment, "right").commitAllowingStateLoss();
            }
        }
    }

    @Override
    public int getWidth() {
        // Chat width comes from the right pane. It reads 0 until that pane has been laid out.
        return flRight.getWidth();
    }


    @Override
    public void onSpecialItemClick(int category) {
        // Categories 301 and 801 both show a new task remind list and 601 an HBHX list; any other
        // category changes nothing. These replaces set no tag, so lookups for right in the other
        // methods do not find them.
        switch (category) {
            case 301:
            case 801:
                taskRemindFragment = new TaskRemindListFragment();
                currentRightFragment = taskRemindFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_right, taskRemindFragment).commitAllowingStateLoss();
                break;
            case 601:
                hbhxFragment = new HBHXMsgListFragment();
                currentRightFragment = hbhxFragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.fl_right, hbhxFragment).commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onChatEvent() {
        // Relies on chatFragment existing, which holds once onUserSelected has run.
        chatFragment.initListView();
    }

    @Override
    public void showClassNoticeFragment() {
        currentRightFragment = classNoticeFragment;
        // Needs both fragments from onItemSelected. The detail is hidden, not removed, so
        // reopening it only swaps visibility.
        getSupportFragmentManager().beginTransaction().hide(noticeInfoFragment).show(classNoticeFragment).commitAllowingStateLoss();
    }

    /**
     * 注册用户消息广播
     */
    private void registerMessageReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            // Only broadcasts with this action reach MessageReceiver, and RECEIVER_NOT_EXPORTED
            // keeps the receiver from getting broadcasts sent by other apps.
            filter.addAction("broadcast_tag_meaasge");
            if (messageReceiver == null) {
                messageReceiver = new MessageReceiver();
            }
            registerReceiver(messageReceiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void unregisterMessageReceiver() {
        try {
            // Unregistering a receiver that was never registered throws IllegalArgumentException,
            // which is caught here.
            unregisterReceiver(messageReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        // The detail is added over the list once, tagged notice_info. Later items reuse it through
        // setInfoId and only swap visibility.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("notice_info");
        if (fragment == null) {
            noticeInfoFragment = NoticeInfoFragment.newInstance(args);
            noticeInfoFragment.setCallback(this);
            currentRightFragment = noticeInfoFragment;
            getSupportFragmentManager().beginTransaction().add(R.id.fl_right, noticeInfoFragment, "notice_info").hide(classNoticeFragment).commitAllowingStateLoss();
        } else {
            noticeInfoFragment.setInfoId(id);
            getSupportFragmentManager().beginTransaction().hide(classNoticeFragment).show(noticeInfoFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 用以接收用户im消息的广播
     */
    private class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without a message extra is ignored.
            ImMessage msg = (ImMessage) intent.getSerializableExtra("message");
            if (msg != null) {
                // Only these subject codes pass, and 401, 402, 404 and 501 are then dropped, so
                // 403 is the only 40x code forwarded. Example: subject 602 reaches
                // messageFragment, while 404 returns here.
                if (msg.subject == 1 || msg.subject == 2 ||
                        msg.subject == 3 || msg.subject == 301 ||
                        msg.subject == 801 || msg.subject == 401 ||
                        msg.subject == 402 || msg.subject == 403 ||
                        msg.subject == 404 || msg.subject == 601 ||
                        msg.subject == 602 || msg.subject == 603 ||
                        msg.subject == 604 || msg.subject == 501) {

                    if (msg.subject == 401 || msg.subject == 402 ||
                            msg.subject == 404 || msg.subject == 501) {
                        return;
                    }
                    Logger.warn("新消息 " + msg.content);
                    if (messageFragment != null) {
                        messageFragment.onMessageReceived(msg);

                    }
                }

            }
        }
    }
}
