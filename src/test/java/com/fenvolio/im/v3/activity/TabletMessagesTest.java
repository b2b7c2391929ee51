/*
 * Checks the tablet message screen in two cases. The first test writes two task-helper reminders
 * straight into the conversation and message stores, then opens MessageActivity. It finds the
 * inbox row that carries the task-reminder hint by flattening each row's text, taps that row and
 * inspects the reminder list fragment shown beside the inbox. The second test opens the screen on
 * one friend's chat against the mock server, recreates the activity and checks that the right-hand
 * pane still holds a ChatFragment. texts() is the helper both tests share: it turns any row into
 * its visible strings.
 */
package com.fenvolio.im.v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.fragment.ChatFragment;
import com.fenvolio.im.v3.fragment.TaskRemindListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Messages on the tablet (jobs 35 and 21): the inbox lists the task helper's latest reminder
 * from the local record, and tapping it shows the task reminders beside the inbox.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class TabletMessagesTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a task-helper message for user 3001 with subject 301. The JSON content repeats
     * packId, time and subject and adds the task fields, so two calls differ only in pack id,
     * time, title and hint.
     */
    private static ImMessage reminder(String packId, long time, String title, String hint) {
        ImMessage message = new ImMessage();
        message.uid = "3001";
        message.friend_id = "task_helper";
        message.packId = packId;
        message.subject = 301;
        message.time = time;
        message.content = "{\"packId\":\"" + packId + "\",\"time\":" + time + ",\"subject\":301,"
                + "\"taskInfo\":{\"taskId\":\"77\",\"taskType\":2,\"taskTitle\":\"" + title + "\",\"taskHint\":\"" + hint + "\","
                + "\"subjectId\":\"2\",\"jspUrl\":\"https://jsp.local/t.jsp?id=77\"}}";
        return message;
    }

    @Test
    public void theTaskHelperShowsItsLatestReminderAndOpensTheReminderList() {
        // The saved jid must equal the messages' uid (3001), because the unread count at the end
        // is asked for with that id.
        UserInfoUtil.saveJid("3001", app);
        // What arriving reminders leave behind: the conversation row and the messages.
        TalkRecordDao talk = TalkRecordDao.getInstance(app);
        MeetRecordDb inbox = MeetRecordDb.getInstance(app);
        for (ImMessage message : new ImMessage[]{reminder("p1", 1000L, "函数讨论", "新作业：函数讨论"),
                reminder("p2", 2000L, "几何练习", "作业明天截止")}) {
            // Both reminders go into both stores. The one with time 2000 is saved last and is the
            // newer, so its hint is the one the inbox row should show.
            talk.saveMessage(message);
            inbox.saveMessage(message, false);
        }

        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class).setup();
        MessageActivity messages = controller.get();
        // Runs the work posted to the main thread, so the list adapter has loaded the stored rows
        // before it is read.
        ShadowLooper.idleMainLooper();

        ListView list = messages.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        int helper = -1;
        String hint = null;
        // Inflates every row under a throwaway parent and keeps the last row whose text contains
        // the task-message hint string. helper stays -1 if no row matches.
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getView(i, null, new FrameLayout(messages));
            String text = texts(row);
            if (text.contains(app.getString(R.string.hint_task_message))) {
                helper = i;
                hint = text;
            }
        }
        assertTrue("no task helper row", helper >= 0);
        // The row must show the hint of the newer reminder (time 2000), not the older one (time
        // 1000).
        assertTrue(hint, hint.contains("作业明天截止"));

        // Clicks through the ListView, so the screen's item-click listener gets the same view,
        // position and id that a real tap would give.
        list.performItemClick(rows.getView(helper, null, list), helper, rows.getItemId(helper));
        ShadowLooper.idleMainLooper();

        TaskRemindListFragment reminders = null;
        // Keeps the last TaskRemindListFragment among the activity's fragments. It is still null
        // afterwards if the tap did not show the list.
        for (Fragment fragment : messages.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskRemindListFragment) {
                reminders = (TaskRemindListFragment) fragment;
            }
        }
        assertNotNull(reminders);
        ListView remindList = reminders.getView().findViewById(R.id.remind_list);
        // The reminder list has header or footer views, so its adapter is a HeaderViewListAdapter.
        // Counting the wrapped adapter keeps those extra views out of the count of two.
        ListAdapter shown = ((android.widget.HeaderViewListAdapter) remindList.getAdapter()).getWrappedAdapter();
        // One row for each stored reminder: p1 and p2.
        assertEquals(2, shown.getCount());
        String first = texts(shown.getView(0, null, remindList));
        // Newest first, by its task.
        assertTrue(first, first.contains("几何练习"));
        // The reminders are read once the list is open.
        assertEquals(0, inbox.getUnreadCount("3001"));
        // The class has no @After, so each test destroys its own activity.
        controller.pause().stop().destroy();
    }

    @Test
    public void aChatOpenedForAFriendStaysOpenWhenTheScreenIsRecreated() throws Exception {
        // This test starts its own server and logs in user 3001 because the class has no setUp. It
        // shuts the server down at the end.
        MockWebServer server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        UserData friend = new UserData();
        friend.setUserId("3002");
        // The friend reaches the screen twice: once as the friendId string and once as a
        // serialized UserData under TAG_FRIEND_DATA.
        Intent intent = new Intent(app, MessageActivity.class).putExtra("friendId", "3002")
                .putExtra(MessageActivity.TAG_FRIEND_DATA, friend);
        ActivityController<MessageActivity> controller = Robolectric.buildActivity(MessageActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();

        // As on a rotation: the chat pane comes back before the screen opens the friend's chat again.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // "right" is the tag under which the chat pane is looked up after the activity has been
        // rebuilt.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("right") instanceof ChatFragment);
        controller.pause().stop().destroy();
        server.shutdown();
    }

    /**
     * Walks the view tree depth-first and appends each TextView's text followed by '|'. Views that
     * are neither text nor groups add nothing, so a row with a title and a hint gives
     * "title|hint|".
     */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
