/*
 * Drives MeetRecordDb directly: it saves messages for two accounts and a system notice, then reads
 * the inbox rows, the unread totals, clearing, read-on-arrival saving and deletion.
 */
package com.fenvolio.im.frame.database2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.fenvolio.im.frame.constants.MessageType;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Messages inbox (job 35): one row per conversation, its last message and its unread count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MeetRecordDbTest {

    private static ImMessage message(String uid, String friend, int subject, long time,
                                     String content) {
        ImMessage m = new ImMessage();
        m.uid = uid;
        m.friend_id = friend;
        m.subject = subject;
        m.time = time;
        m.content = content;
        return m;
    }

    @Test
    public void conversationsKeepTheLastMessageCountUnreadAndAreClearedForTheLoggedInUser() {
        Context context = RuntimeEnvironment.getApplication();
        UserInfoUtil.saveJid("me", context);
        MeetRecordDb db = MeetRecordDb.getInstance(context);

        // The second save replaces the content and raises unread to 2; false means not read on
        // arrival.
        db.saveMessage(message("me", "ann", MessageType.TYPE_TEXT, 100L, "hi"), false);
        db.saveMessage(message("me", "ann", MessageType.TYPE_TEXT, 200L, "still there?"), false);
        // A system notice is a conversation of its own, named by its subject.
        db.saveMessage(message("me", "server", 403, 150L, "notice"), false);
        // Another account on the same device has its own inbox.
        db.saveMessage(message("other", "ann", MessageType.TYPE_TEXT, 300L, "x"), false);

        // Only "me" rows: ann, whose last message at 200 is newer than the notice's at 150, comes
        // first.
        List<MessageRecord> inbox = db.getMeetRecords("me");
        assertEquals(2, inbox.size());
        assertEquals("ann", inbox.get(0).getOtherId());
        assertEquals("still there?", inbox.get(0).getContent());
        assertEquals(2, inbox.get(0).getUnread());
        assertEquals("403", inbox.get(1).getOtherId());
        // 3 = ann's 2 + the notice's 1; the other account's row is not counted.
        assertEquals(3, db.getUnreadCount("me"));

        MeetRecordDb.clearUnread(context, "ann");
        // Notices are cleared through the int overload, by subject.
        MeetRecordDb.clearUnread(context, 403);
        assertEquals(0, db.getUnreadCount("me"));
        assertEquals(1, db.getUnreadCount("other"));

        // A message read on arrival (the chat is open) leaves the count at zero.
        db.saveMessage(message("me", "ann", MessageType.TYPE_TEXT, 400L, "seen"), true);
        assertEquals(0, db.getRecord("me", "ann").getUnread());

        db.deleteRecord("me", "ann");
        assertNull(db.getRecord("me", "ann"));
    }
}
