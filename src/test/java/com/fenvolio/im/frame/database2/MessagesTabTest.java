/*
 * Checks the messages tab on the student and teacher home screens against conversation records
 * written straight into MeetRecordDb. signIn starts a fresh local server, points every domain key
 * at it, and stores a user id, a user type and one named friend. Each test then saves messages,
 * opens the home screen, taps the messages tab, and reads rows, badges and started intents from
 * the views. Each test uses its own account ids (2001, 3001, 4001) so its inbox holds only its own
 * records.
 */
package com.fenvolio.im.frame.database2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.constants.MessageType;
import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.listener.IncomingMessageListener;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.fragment.MessageFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Messages inbox (job 35): the student home's messages tab lists the conversations stored on the
 * phone, the class notices first, counts the unread ones on the tab, shows a message as it arrives
 * and opens a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private static final String[] DOMAIN_KEYS = {"imServiceDomain", "commonServiceDomain", "aixueDomain",
            "chatUploadDomain", "webDomain", "zsyDomain", "schoolApiDomain", "schoolCloudDomain",
            "schoolCloudAltDomain", "schoolAxfileDomain", "schoolSxfileDomain"};

    /**
     * Started inside signIn rather than in a setup method, so tearDown relies on every test
     * calling signIn first.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Points the app at the local server, signs in a student and stores one friend. */
    private Context signIn(String userId, String friendId, String friendName) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        for (String key : DOMAIN_KEYS) {
            PreferenceUtils.putString(context, key, server.url("/").toString());
        }
        PreferenceUtils.putString(context, "xmppDomain", "localhost");
        SessionManager.resetSession(context);
        UserInfoUtil.saveJid(userId, context);
        // uType 3 is used for the student home. The teacher test overrides it with 1 after signing
        // in.
        PreferenceUtils.putInt(context, "uType", 3);
        UserData friend = new UserData();
        friend.setUserId(friendId);
        friend.setUserName(friendName);
        // The friend row supplies the name shown for the conversation, for example Ann for 2002.
        UserDbManager.getInstance(context).replaceUser(friend);
        return context;
    }

    /**
     * Builds a message for account 2001 with the given type, time and content. Tests for other
     * accounts overwrite uid.
     */
    private static ImMessage message(String friend, int subject, long time, String content) {
        ImMessage m = new ImMessage();
        m.uid = "2001";
        m.friend_id = friend;
        m.subject = subject;
        m.time = time;
        m.content = content;
        return m;
    }

    @Test
    public void listsStoredConversationsWithClassNoticesFirstAndOpensAChat() throws Exception {
        Context context = signIn("2001", "2002", "Ann");
        MeetRecordDb db = MeetRecordDb.getInstance(context);
        // Two texts from 2002 at times 100 and 200, plus a type-403 entry from server at time 150
        // whose content is JSON. All are saved with false as the second argument, as the arriving
        // message below is.
        db.saveMessage(message("2002", MessageType.TYPE_TEXT, 100L, "hi"), false);
        db.saveMessage(message("2002", MessageType.TYPE_TEXT, 200L, "homework?"), false);
        db.saveMessage(message("server", 403, 150L, "{\"content\":\"Sports day on Friday\"}"), false);

        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        ViewGroup bar = home.findViewById(R.id.home_tab_bar);
        // Child 3 of the tab bar is the messages tab on the student home.
        bar.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = home.findViewById(R.id.list);
        // The three messages make two rows: the 403 entry, and the two texts from 2002 merged into
        // one conversation.
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the class notice even though its time, 150, is earlier than 200. It is titled
        // with the class-message string and shows the content field of its JSON.
        View notice = list.getAdapter().getView(0, null, list);
        assertEquals(context.getString(R.string.hint_class_message),
                ((TextView) notice.findViewById(R.id.chat_name)).getText().toString());
        assertEquals("Sports day on Friday", ((TextView) notice.findViewById(R.id.chat_content)).getText().toString());
        View chat = list.getAdapter().getView(1, null, list);
        assertEquals("Ann", ((TextView) chat.findViewById(R.id.chat_name)).getText().toString());
        assertEquals("homework?", ((TextView) chat.findViewById(R.id.chat_content)).getText().toString());
        // The conversation shows the later text and an unread count of 2. The tab badge shows 3:
        // the two texts plus the notice.
        assertEquals("2", ((TextView) chat.findViewById(R.id.prompt_num)).getText().toString());
        TextView badge = bar.getChildAt(3).findViewById(R.id.home_tab_badge);
        assertEquals("3", badge.getText().toString());

        // a message that arrives while the inbox shows, stored and handed on as the IM listener does
        ImMessage arrived = message("2002", MessageType.TYPE_TEXT, 300L, "see you");
        db.saveMessage(arrived, false);
        // The broadcast carries the same message under MESSAGE_KEY. The row then shows the new
        // text and the badge rises from 3 to 4.
        context.sendBroadcast(new Intent(XmppConfig.BROADCAST_MESSAGE).putExtra(IncomingMessageListener.MESSAGE_KEY, arrived));
        shadowOf(Looper.getMainLooper()).idle();
        chat = list.getAdapter().getView(1, null, list);
        assertEquals("see you", ((TextView) chat.findViewById(R.id.chat_content)).getText().toString());
        assertEquals("4", badge.getText().toString());

        // Clicking row 1 starts ChatActivity with the friend's UserData under tag_friend_data, and
        // the badge is still visible after the click.
        list.performItemClick(chat, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2002", ((UserData) opened.getSerializableExtra("tag_friend_data")).getUserId());
        assertTrue(badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLastMessageEndingInABracketIsShownWhole() throws Exception {
        Context context = signIn("3001", "3002", "Ben");
        // Another account than the other case's, so each has an inbox of its own.
        ImMessage last = message("3002", MessageType.TYPE_TEXT, 100L, "see page 3 [");
        last.uid = "3001";
        MeetRecordDb.getInstance(context).saveMessage(last, false);

        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = home.findViewById(R.id.list);
        // The conversation is read from the last row, since a student inbox can list a class entry
        // first.
        View chat = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("Ben", ((TextView) chat.findViewById(R.id.chat_name)).getText().toString());
        assertEquals("see page 3 [", ((TextView) chat.findViewById(R.id.chat_content)).getText().toString());
    }

    @Test
    public void aTeacherDeletesTheFirstConversation() throws Exception {
        Context context = signIn("4001", "4002", "Cat");
        // uType 1 replaces the student type set in signIn before the teacher home opens.
        PreferenceUtils.putInt(context, "uType", 1);
        ImMessage only = message("4002", MessageType.TYPE_TEXT, 100L, "hello");
        only.uid = "4001";
        MeetRecordDb db = MeetRecordDb.getInstance(context);
        db.saveMessage(only, false);

        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The messages tab is found among the fragment manager's fragments by its type,
        // MessageFragment.
        MessageFragment tab = (MessageFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MessageFragment).findFirst().get();

        // A teacher's inbox pins no class entry: its first row is the conversation itself.
        ListView list = tab.getView().findViewById(R.id.list);
        assertEquals(1, list.getAdapter().getCount());
        // A long press on row 0 must add exactly one dialog. Its positive button then removes the
        // conversation from the list and from MeetRecordDb for account 4001.
        int shown = ShadowDialog.getShownDialogs().size();
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, db.getMeetRecords("4001").size());
    }
}
