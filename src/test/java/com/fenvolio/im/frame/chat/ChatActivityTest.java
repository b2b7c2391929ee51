/*
 * Drives the chat screens under Robolectric against a local HTTP server and a local XMPP server,
 * and checks what each screen shows, sends and stores. setUp points every domain preference at the
 * one mock server, whose dispatcher answers the image upload, the group history and the chat-limit
 * check by path, and signs in user 1001. Each test then logs in through XmppService, opens a
 * screen and polls with await until the expected stanza, adapter row or database row appears.
 * limitStatus and uploads are shared between the dispatcher's thread and the test thread, and
 * tearDown disconnects XMPP before closing both servers.
 */
package com.fenvolio.im.frame.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.LocalServer;
import com.fenvolio.im.LocalXmppServer;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.GroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.xmpp.bean.BodyBean;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.frame.xmpp.service.XmppService;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Chat one-to-one and in a group (job 34): the history stored on the phone or, for a group, on
 * the server, a text sent over XMPP and stored, one received while the chat is open, an image
 * uploaded then sent with its addresses, the school's chat limit that stops sending, and a
 * voice clip's elapsed-time label that a later clip takes over. The app's servers run on this
 * machine: the IM and time services on a local HTTPS server, XMPP on a local XMPP server.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    /**
     * Preference keys that setUp fills, one by one, with the mock server's root URL.
     */
    private static final String[] DOMAIN_KEYS = {"imServiceDomain", "commonServiceDomain", "aixueDomain",
            "chatUploadDomain", "webDomain", "zsyDomain", "schoolApiDomain", "schoolCloudDomain",
            "schoolCloudAltDomain", "schoolAxfileDomain", "schoolSxfileDomain"};

    private Context context;
    private MockWebServer server;
    private LocalXmppServer xmpp;
    /**
     * The value each checkIMLimit answer reports. It is volatile because the dispatcher reads it
     * on the mock server's thread while a test writes it on its own thread. It stays 0 except in
     * the limit test, which sets 1 before the chat opens.
     */
    private volatile int limitStatus;
    /**
     * Request bodies of the appfileupload.php calls, in arrival order. It is a copy-on-write list
     * because the dispatcher adds to it from the server thread while the test reads its size.
     */
    private final List<String> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        // Matches requests by path substring in the order below. Any other path gets a 404, so an
        // unexpected request gets no useful answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("appfileupload.php")) {
                    uploads.add(request.getBody().readUtf8());
                    // The upload answer is code 1 with one list entry. Its smallurl and bigurl are
                    // what the image test later looks for in the sent stanza and the stored row.
                    return new MockResponse().setBody("{\"code\":1,\"list\":[{\"smallurl\":"
                            + "\"https://localhost/s1.jpg\",\"bigurl\":\"https://localhost/b1.jpg\"}]}");
                }
                if (request.getPath().contains("listGroupChat.do")) {
                    // Builds one groupchat stanza from member 1003 in room7. Its JSON body is
                    // escaped for XML with the ampersand first, so the entities added after it are
                    // not escaped twice. The stanza is then embedded, through Gson, as the JSON
                    // string value of msg.
                    String stanza = "<message id=\"g1\" to=\"1001@localhost\" from=\"room7@muc.localhost/1003\" "
                            + "type=\"groupchat\"><body>" + BodyBean.getBodyJson("g1", 500L, "test on Monday")
                            .replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "</body></message>";
                    return new MockResponse().setBody("{\"result\":1,\"data\":[{\"msg\":"
                            + new Gson().toJson(stanza) + "}]}");
                }
                if (request.getPath().contains("checkIMLimit")) {
                    // limitStatus is read on each request, so the value set before the chat opens
                    // is the one the screen receives.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"limitStatus\":" + limitStatus + "}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        for (String key : DOMAIN_KEYS) {
            PreferenceUtils.putString(context, key, server.url("/").toString());
        }
        // XMPP addresses use localhost, matching the domain the LocalXmppServer below is created
        // with and the @localhost JIDs the tests check for.
        PreferenceUtils.putString(context, "xmppDomain", "localhost");
        SessionManager.resetSession(context);
        // 1001 is the uid that every stored row and stanza in these tests is checked against.
        UserInfoUtil.saveJid("1001", context);
        UserInfoUtil.saveTigasePwd("secret", context);
        xmpp = new LocalXmppServer("localhost");
    }

    @After
    public void tearDown() throws Exception {
        // XmppManager is reached through getInstance, so its connection is closed here before the
        // next test logs in again on the same instance.
        XmppManager.getInstance().disconnect(context);
        xmpp.close();
        server.shutdown();
    }

    /**
     * Polls the condition every 10 ms for up to 10 s, running pending main-looper tasks each round
     * so that posted UI updates happen. The final assertTrue checks once more, so a timeout fails
     * the test instead of returning quietly.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }

    private void logIn() throws Exception {
        // The app keeps its XMPP login in a service that its screens start.
        Robolectric.buildService(XmppService.class).create().startCommand(0, 1);
        // Blocks until the manager reports a completed login to the local XMPP server.
        await(() -> XmppManager.getInstance().isLoggedIn());
    }

    /**
     * Opens ChatActivity for a friend named Ann, passed under tag_friend_data, after logging in.
     * The wait requires both a first request to the server and isGroupChat being set, so tests go
     * on only after the screen's startup request has gone out.
     */
    private ChatActivity openChat(String friendId) throws Exception {
        logIn();

        UserData ann = new UserData();
        ann.setUserId(friendId);
        ann.setUserName("Ann");
        Intent intent = new Intent(context, ChatActivity.class).putExtra("tag_friend_data", ann);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertEquals("Ann", chat.titleText.getText().toString());
        await(() -> server.getRequestCount() > 0 && chat.isGroupChat);
        return chat;
    }

    @Test
    public void showsTheStoredHistoryAndSendsATextOverXmpp() throws Exception {
        // A received text from 1002, saved before the screen opens. Its uid 1001 and friend_id
        // 1002 are the pair that listChatMessages queries below, so this is the first of the two
        // rows the test later counts.
        ImMessage earlier = ImMessage.getTxtMessage("1002", "1001", null, 1000L, "are you there?");
        earlier.uid = "1001";
        earlier.friend_id = "1002";
        earlier.packId = "old1";
        TalkRecordDao.getInstance(context).saveMessage(earlier);

        ChatActivity chat = openChat("1002");
        // One row is expected, and it is the stored text: a one-to-one chat's history comes from
        // the phone's database.
        await(() -> chat.chatAdapter.getCount() == 1);
        assertEquals("are you there?", chat.chatAdapter.getMessages().get(0).content);

        EditText edit = chat.findViewById(R.id.chat_msg_edit);
        edit.setText("yes, here");
        chat.findViewById(R.id.chat_msg_send_bt).performClick();

        // The local server records raw stanzas. The address check accepts both quote styles, since
        // the XML may use either.
        await(() -> xmpp.received.stream().anyMatch(s -> s.startsWith("<message")));
        String sent = xmpp.received.stream().filter(s -> s.startsWith("<message")).findFirst().get();
        assertTrue(sent, sent.contains("to='1002@localhost") || sent.contains("to=\"1002@localhost"));
        assertTrue(sent, sent.contains("yes, here"));

        // After sending, the pair has two rows. The new one is second, marked as sent with state
        // 1, and the input box is empty again.
        await(() -> TalkRecordDao.getInstance(context).listChatMessages("1001", "1002", 0, 10).size() == 2);
        List<ImMessage> stored = TalkRecordDao.getInstance(context).listChatMessages("1001", "1002", 0, 10);
        assertEquals("yes, here", stored.get(1).content);
        assertTrue(stored.get(1).isSend);
        assertEquals(1, stored.get(1).state);
        assertEquals("", edit.getText().toString());
    }

    @Test
    public void aMessageReceivedWhileTheChatIsOpenIsShownStoredAndRead() throws Exception {
        ChatActivity chat = openChat("1005");
        // The local server pushes a chat stanza from 1005 whose JSON body has its quotes escaped
        // as &quot;, so it stays inside the body element.
        xmpp.send("<message from='1005@localhost/phone' to='1001@localhost/phone' type='chat' id='r1'><body>"
                + BodyBean.getBodyJson("r1", 3000L, "see you at 8").replace("\"", "&quot;") + "</body></message>");

        await(() -> chat.chatAdapter.getCount() == 1);
        assertEquals("see you at 8", chat.chatAdapter.getMessages().get(0).content);
        await(() -> TalkRecordDao.getInstance(context).listChatMessages("1001", "1005", 0, 10).size() == 1);
        // Read on arrival: the inbox counts nothing for it.
        assertEquals(0, MeetRecordDb.getInstance(context).getRecord("1001", "1005").getUnread());
    }

    @Test
    public void aPickedImageIsUploadedThenSentWithItsAddresses() throws Exception {
        ChatActivity chat = openChat("1004");
        // A real 40 by 30 PNG is written to the app's files directory so the upload has a file to
        // read.
        File picture = new File(context.getFilesDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picked paths travel in a Bundle under the key files.
        ArrayList<String> files = new ArrayList<>();
        files.add(picture.getPath());
        Bundle picked = new Bundle();
        picked.putStringArrayList("files", files);
        // What the album answers the chat (request 602).
        chat.onActivityResult(602, Activity.RESULT_OK, new Intent().putExtras(picked));

        // Waits for a stanza that carries the big-image address from the upload answer, so the
        // upload has finished before the message is checked. Exactly one upload request is
        // expected.
        await(() -> xmpp.received.stream().anyMatch(s -> s.startsWith("<message") && s.contains("b1.jpg")));
        assertEquals(1, uploads.size());
        String sent = xmpp.received.stream().filter(s -> s.startsWith("<message")).findFirst().get();
        assertTrue(sent, sent.contains("1004@localhost"));
        assertTrue(sent, sent.contains("s1.jpg"));

        // Both the row count and state 1 are part of the wait, so the check passes only once the
        // stored row is in the sent state.
        await(() -> TalkRecordDao.getInstance(context).listChatMessages("1001", "1004", 0, 10).size() == 1
                && TalkRecordDao.getInstance(context).listChatMessages("1001", "1004", 0, 10).get(0).state == 1);
        ImMessage stored = TalkRecordDao.getInstance(context).listChatMessages("1001", "1004", 0, 10).get(0);
        // The stored image row has subject 3, and its bigurl holds the upload's big address.
        assertEquals(3, stored.subject);
        assertEquals("https://localhost/b1.jpg", stored.bigurl);
    }

    @Test
    public void aGroupShowsItsHistoryFromTheServerAndSendsInItsRoom() throws Exception {
        logIn();
        // The group is built with Gson from JSON, as a server answer would be, and passed to
        // GroupChatActivity under tag_group_data.
        GroupData group = new Gson().fromJson("{\"groupId\":\"room7\",\"groupName\":\"Class 7\"}", GroupData.class);
        Intent intent = new Intent(context, GroupChatActivity.class).putExtra("tag_group_data", group);
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        assertEquals("Class 7", chat.titleText.getText().toString());

        // The single history row is the dispatcher's listGroupChat.do answer, not a row from the
        // local database.
        await(() -> chat.chatAdapter.getCount() == 1);
        assertEquals("test on Monday", chat.chatAdapter.getMessages().get(0).content);

        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("which pages?");
        chat.findViewById(R.id.chat_msg_send_bt).performClick();
        await(() -> xmpp.received.stream().anyMatch(s -> s.startsWith("<message") && s.contains("which pages?")));
        String sent = xmpp.received.stream().filter(s -> s.startsWith("<message")).findFirst().get();
        // The sent stanza goes to the room's muc.localhost address with type groupchat.
        assertTrue(sent, sent.contains("room7@muc.localhost"));
        assertTrue(sent, sent.contains("groupchat"));
        // The sent text is stored under the group id room7 with state 1.
        await(() -> TalkRecordDao.getInstance(context).listGroupMessages("1001", "room7", 0, 10).size() == 1);
        assertEquals(1, TalkRecordDao.getInstance(context).listGroupMessages("1001", "room7", 0, 10).get(0).state);
    }

    @Test
    public void tappingTheNoticeOfAGroupMessageOpensThatGroup() throws Exception {
        logIn();
        // Do-not-disturb off, so the notice is shown at any hour.
        PreferenceUtils.putBoolean(context, "mode_trouble", false);
        // What a member's text in the room arrives as.
        ImMessage message = new ImMessage();
        // The message has uid 1001, sender 1003, group room7 and subject 1, with a text body.
        message.uid = "1001";
        message.friend_id = "1003";
        message.groupId = "room7";
        message.isGroupchat = true;
        message.subject = 1;
        message.content = "test on Monday";
        NotificationHelper.notifyChatMessage(context, message);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the intent saved in the notification that is posted under id 1003, the sender's
        // id: it is the intent a tap would start. The group screen opened with it must not finish
        // itself and must load room7's history.
        Intent tapped = shadowOf(shadowOf(manager).getNotification(1003).contentIntent).getSavedIntent();
        GroupChatActivity chat = Robolectric.buildActivity(GroupChatActivity.class, tapped).setup().get();
        assertFalse(chat.isFinishing());
        await(() -> chat.chatAdapter.getCount() == 1);
        assertEquals("test on Monday", chat.chatAdapter.getMessages().get(0).content);
    }

    @Test
    public void aChatTheSchoolLimitsSendsNothing() throws Exception {
        // Set before the chat opens, so the first checkIMLimit answer reports 1 and the screen
        // shows the school's blocked hint as a toast.
        limitStatus = 1;
        ChatActivity chat = openChat("1003");
        assertEquals(context.getString(R.string.hint_message_blocked_by_school), ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.chat_msg_edit)).setText("hello");
        chat.findViewById(R.id.chat_msg_send_bt).performClick();
        // There is no event to wait for here, so the test runs the looper once and sleeps 300 ms.
        // It then checks that nothing was shown, sent or stored.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(0, chat.chatAdapter.getCount());
        assertTrue(xmpp.received.stream().noneMatch(s -> s.startsWith("<message")));
        assertEquals(0, TalkRecordDao.getInstance(context).listChatMessages("1001", "1003", 0, 10).size());
    }

    @Test
    public void aSecondVoiceWithATimeLabelStopsTheFirstOnesClock() throws Exception {
        // A plain activity hosts two labels for the player to write elapsed time into.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(screen);
        TextView first = new TextView(screen);
        TextView second = new TextView(screen);
        row.addView(first);
        row.addView(second);
        screen.setContentView(row);
        for (String voice : new String[] {"/voice/a.amr", "/voice/b.amr"}) {
            // Robolectric's media player has no media of its own, so each path is given a 60000 ms
            // clip with a preparation delay of 0.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        VoicePlayer player = VoicePlayer.getInstance();
        try {
            // Plays clip a with the first label as its time label. The wait ends once the first
            // tick writes text into it.
            player.startPlayback("/voice/a.amr", new ImageView(screen), false, true, first);
            await(() -> first.getText().length() > 0);
            player.startPlayback("/voice/b.amr", new ImageView(screen), false, true, second);
            await(() -> second.getText().length() > 0);
            // The first clip's clock ends and clears its label instead of showing the second clip's time.
            await(() -> first.getText().length() == 0);
        } finally {
            // Stops the player even when an assertion fails, because getInstance returns the same
            // player to later tests.
            player.stop();
        }
    }
}
