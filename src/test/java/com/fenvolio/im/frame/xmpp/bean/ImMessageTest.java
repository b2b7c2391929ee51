/*
 * Builds Smack Message stanzas, turns them into ImMessage records with getImMessage, and stores
 * and lists them through TalkRecordDao. The record's fields come from the jids: the local part of
 * "to" becomes uid and that of "from" becomes friend_id. For groupchat, the room's local part
 * becomes groupId and the resource becomes the sender. insertMessage returns false for a record
 * already stored, which the echo test relies on. One test writes an old database file by hand so
 * the dao has to open it, and MessageDecoder2 is only checked for telling receipts from messages.
 */
package com.fenvolio.im.frame.xmpp.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.xmpp.MessageDecoder2;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Chat (job 34): received stanzas become stored chat records that the chat screens list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ImMessageTest {

    private Context context;
    private TalkRecordDao dao;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dao = new TalkRecordDao(context);
    }

    /**
     * The stanza id is also passed to getBodyJson in every call, so the id in the stanza and the
     * id in the body always agree.
     */
    private static Message stanza(String from, String to, Message.Type type, String id, String body) {
        Message message = new Message(to, type);
        message.setFrom(from);
        message.setStanzaId(id);
        message.setBody(body);
        return message;
    }

    @Test
    public void receivedTextIsStoredAndListedInItsChat() {
        // Both jids carry a resource, which is dropped from uid and friend_id.
        ImMessage m = ImMessage.getImMessage(stanza("1002@im.host/phone", "1001@im.host/phone",
                Message.Type.chat, "p1", BodyBean.getBodyJson("p1", 1000L, "hello")), context);

        assertEquals("1001", m.uid);
        assertEquals("1002", m.friend_id);
        // The sender is not the local user, so the record counts as received; a text body from
        // getBodyJson gives subject 1.
        assertFalse(m.isSend);
        assertEquals(1, m.subject);
        assertTrue(dao.insertMessage(m));

        List<ImMessage> chat = dao.listChatMessages("1001", "1002", 0, 10);
        assertEquals(1, chat.size());
        assertEquals("hello", chat.get(0).content);
        // The stored time is the 1000 from the body, not the moment of receipt.
        assertEquals(1000L, chat.get(0).time);
        // Asking for another friend returns nothing, so chats are kept apart by the pair of ids.
        assertEquals(0, dao.listChatMessages("1001", "1003", 0, 10).size());
    }

    @Test
    public void anInstallStillOnTheFirstSchemaStoresChatsAfterTheUpdate() {
        // The file is deleted first so that the table below is the only schema in it.
        context.deleteDatabase("AIXUE_DB");
        SQLiteDatabase old = context.openOrCreateDatabase("AIXUE_DB", Context.MODE_PRIVATE, null);
        // The hand-made table has a primary key on (is_send, pack_id); this is the older layout
        // the dao must still accept.
        old.execSQL("CREATE TABLE talk_record (ref integer, user_id text NOT NULL, other_id text NOT NULL,"
                + " group_id text, pack_id text, is_send integer NOT NULL, is_groupchat integer default 0,"
                + " mes_time integer NOT NULL, state integer NOT NULL, subject integer NOT NULL, content text NOT NULL,"
                + " sound_time integer, sound_url text, img_bigurl text, img_smallurl text, img_width text,"
                + " img_height text, PRIMARY KEY (is_send, pack_id))");
        // The file is marked as schema version 1 and closed, so the dao opens it fresh below, as
        // on a device that kept the older database.
        old.setVersion(1);
        old.close();

        TalkRecordDao updated = new TalkRecordDao(context);
        assertTrue(updated.insertMessage(ImMessage.getImMessage(stanza("1002@im.host/phone", "1001@im.host/phone",
                Message.Type.chat, "p9", BodyBean.getBodyJson("p9", 1000L, "hello")), context)));
        assertEquals("hello", updated.listChatMessages("1001", "1002", 0, 10).get(0).content);
    }

    @Test
    public void ownGroupMessageEchoedByTheRoomIsNotStoredTwice() {
        // This is the user's own outgoing room message, saved with pack id p2 and state 1 before
        // the room echoes it back.
        ImMessage sent = ImMessage.getTxtMessage("1001", null, "room7", 2000L, "hi all");
        sent.packId = "p2";
        sent.state = 1;
        assertTrue(dao.saveMessage(sent));

        // The echo's resource is 1001, the local user, so it comes back as sent; together with the
        // same pack id p2, it matches the record saved above.
        ImMessage echo = ImMessage.getImMessage(stanza("room7@muc.im.host/1001", "1001@im.host/phone",
                Message.Type.groupchat, "p2", BodyBean.getBodyJson("p2", 2000L, "hi all")), context);
        assertTrue(echo.isGroupchat);
        assertEquals("room7", echo.groupId);
        assertTrue(echo.isSend);
        // insertMessage reports false instead of throwing, and nothing second is stored.
        assertFalse(dao.insertMessage(echo));

        // Another member's resource, 1003, becomes friend_id.
        ImMessage other = ImMessage.getImMessage(stanza("room7@muc.im.host/1003", "1001@im.host/phone",
                Message.Type.groupchat, "p3", BodyBean.getBodyJson("p3", 3000L, "hello")), context);
        assertEquals("1003", other.friend_id);
        assertTrue(dao.insertMessage(other));

        List<ImMessage> group = dao.listGroupMessages("1001", "room7", 0, 10);
        assertEquals(2, group.size());
        // Here the list gives the earlier time (2000) before the later one (3000).
        assertEquals("hi all", group.get(0).content);
        assertTrue(group.get(0).isSend);
        assertEquals("1003", group.get(1).friend_id);
    }

    @Test
    public void taskReminderKeepsItsTaskThroughTheStore() {
        // The body is written by hand, subject 301 with a taskInfo, and is not built by
        // getBodyJson.
        String body = "{\"subject\":301,\"time\":5000,\"taskInfo\":{\"taskId\":\"t9\",\"taskType\":4,"
                + "\"taskTitle\":\"Reading\"}}";
        ImMessage m = ImMessage.getImMessage(stanza("admin@im.host", "1001@im.host/phone",
                Message.Type.chat, "p4", body), context);
        assertEquals(301, m.subject);
        // The record keeps the whole body as its content, and the listed record's bodyBean carries
        // the same task.
        assertEquals(body, m.content);
        assertTrue(dao.insertMessage(m));

        List<ImMessage> tasks = dao.listTaskMessages("1001", 0, 10);
        assertEquals(1, tasks.size());
        assertEquals("t9", tasks.get(0).bodyBean.taskInfo.taskId);
        assertEquals(4, tasks.get(0).bodyBean.taskInfo.taskType);
    }

    @Test
    public void deliveryReceiptsAreNoMessages() {
        Message receipt = new Message("1002@im.host");
        receipt.addExtension(new DeliveryReceipt("p1"));
        // Each stanza is turned into its XML with toString; for a receipt, parse returns the id of
        // the acknowledged message.
        assertEquals("p1", new MessageDecoder2().parse(receipt.toString()));

        Message text = stanza("1002@im.host/phone", "1001@im.host/phone", Message.Type.chat, "p5",
                BodyBean.getBodyJson("p5", 1L, "x"));
        // An ordinary message is not a receipt, and parse returns null for it.
        assertNull(new MessageDecoder2().parse(text.toString()));
        // A body that is not JSON gives no record at all, so callers of getImMessage must expect
        // null.
        assertNull(ImMessage.getImMessage(stanza("1002@im.host", "1001@im.host", Message.Type.chat,
                "p6", "plain text"), context));
    }
}
