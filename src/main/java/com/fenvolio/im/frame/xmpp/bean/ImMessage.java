/*
 * Builds ImMessage objects three ways: the get*Message factories for messages about to be sent
 * (state 2, through newSentMessage), getImMessage for stanzas received from the connection, and
 * the cursor readers for talk_record rows. All three fill the same fields, so a message looks
 * alike whether it came from the network or from the table; copyImMessage duplicates one field by
 * field. Ids are always bare local parts, as localPart cuts them. Subjects 1 to 3 spread their
 * data over separate fields, while other subjects keep the raw body in content and the parsed body
 * in bodyBean.
 */
package com.fenvolio.im.frame.xmpp.bean;

import android.content.Context;
import android.database.Cursor;
import android.widget.TextView;

import com.fenvolio.im.frame.database2.TalkRecordDao;

import org.jivesoftware.smack.packet.Message;

import java.io.Serializable;

/**
 * One IM message as the chat screens, the message lists and the talk_record table hold it.
 * state: 2 sending, 1 sent or received, -1 failed.
 */
public class ImMessage implements Serializable {

    /** Owner of the record: the logged-in user the message was sent to or by. */
    public String uid;
    /** The other user; in a group chat the member who sent the message. */
    public String friend_id;
    public String groupId;
    /**
     * For a received message this is the stanza id, which is also the id a delivery receipt names
     * (as MessageDecoder2 reads it).
     */
    public String packId;
    public String replyId;
    public boolean isSend;
    public boolean isGroupchat;
    public long time;
    public int state;
    public int subject;
    public String content;
    public int voicetime;
    public String voiceurl;
    public String bigurl;
    public String smallurl;
    public int width;
    public int height;
    /**
     * Null for messages from the factories here; cursor rows set it only for subjects above 3.
     */
    public BodyBean bodyBean;
    /**
     * No method here sets it; copyImMessage carries it over.
     */
    public boolean isShowTime;
    /** The progress label of the row showing this message while its image uploads. */
    public transient TextView txt_progress;

    /**
     * Example: with groupId null the result is a one-to-one message whose friend_id is friendId;
     * with groupId g, friend_id becomes uid and isGroupchat is true.
     */
    public static ImMessage getTxtMessage(String uid, String friendId, String groupId, long time,
                                          String content) {
        ImMessage message = newSentMessage(uid, friendId, groupId, time, 1);
        message.content = content;
        return message;
    }

    /**
     * content is set from the argument here, while a received voice message gets the voice url as
     * content instead.
     */
    public static ImMessage getVoiceMessage(String uid, String friendId, String groupId, long time,
                                            String content, int voicetime, String voiceurl) {
        ImMessage message = newSentMessage(uid, friendId, groupId, time, 2);
        message.content = content;
        message.voicetime = voicetime;
        message.voiceurl = voiceurl;
        return message;
    }

    public static ImMessage getImgMessage(String uid, String friendId, String groupId, long time,
                                          String content, String smallurl, String bigurl,
                                          int width, int height) {
        // Takes width then height, the reverse of BodyBean.getBodyJson's image overload.
        ImMessage message = newSentMessage(uid, friendId, groupId, time, 3);
        message.content = content;
        message.smallurl = smallurl;
        message.bigurl = bigurl;
        message.width = width;
        message.height = height;
        return message;
    }

    private static ImMessage newSentMessage(String uid, String friendId, String groupId, long time,
                                            int subject) {
        ImMessage message = new ImMessage();
        message.uid = uid;
        // In a group the other id is the sender, as in the messages the room sends.
        message.friend_id = groupId != null ? uid : friendId;
        message.groupId = groupId;
        message.isGroupchat = groupId != null;
        message.isSend = true;
        message.time = time;
        // 2 marks the message as still sending.
        message.state = 2;
        message.subject = subject;
        return message;
    }

    /**
     * Shallow: bodyBean is shared with the original, and txt_progress is not copied, so the copy
     * starts without a progress label.
     */
    public static ImMessage copyImMessage(ImMessage m) {
        ImMessage c = new ImMessage();
        c.uid = m.uid;
        c.friend_id = m.friend_id;
        c.groupId = m.groupId;
        c.packId = m.packId;
        c.replyId = m.replyId;
        c.isSend = m.isSend;
        c.isGroupchat = m.isGroupchat;
        c.time = m.time;
        c.state = m.state;
        c.subject = m.subject;
        c.content = m.content;
        c.voicetime = m.voicetime;
        c.voiceurl = m.voiceurl;
        c.bigurl = m.bigurl;
        c.smallurl = m.smallurl;
        c.width = m.width;
        c.height = m.height;
        c.bodyBean = m.bodyBean;
        c.isShowTime = m.isShowTime;
        return c;
    }

    /**
     * Converts a received stanza: the addressee is the owner, the sender (in a group the member's
     * room nickname, which is the user id) the friend. Chat subjects take their fields from the
     * body; other subjects keep the whole body as content. Null when the body is no JSON body.
     */
    public static ImMessage getImMessage(Message packet, Context context) {
        BodyBean body = BodyBean.getBodyBean(packet.getBody());
        if (body == null) {
            return null;
        }
        ImMessage m = new ImMessage();
        // The to address gives the owner; a room message is addressed to the user's own jid as
        // well.
        m.uid = localPart(packet.getTo());
        String from = packet.getFrom();
        // A groupchat type or a sender holding "@muc." marks a group message, matching the room
        // jids joinGroup builds.
        if (packet.getType() == Message.Type.groupchat || (from != null && from.contains("@muc."))) {
            m.isGroupchat = true;
            m.groupId = localPart(from);
            int slash = from.indexOf('/');
            m.friend_id = slash >= 0 ? from.substring(slash + 1) : m.groupId;
        } else {
            m.friend_id = localPart(from);
        }
        // True when the sender is the owner, which in a group is the room echoing the user's own
        // message, since joinGroup uses the user id as nickname.
        m.isSend = m.friend_id != null && m.friend_id.equals(m.uid);
        // The stanza id comes first, so packId matches the id a receipt for this stanza names; the
        // body's packId is used only when the stanza has no id.
        m.packId = packet.getStanzaId() != null ? packet.getStanzaId() : body.packId;
        // A body time of 0 falls back to the time of arrival.
        m.time = body.time != 0 ? body.time : System.currentTimeMillis();
        m.subject = body.subject;
        m.state = 1;
        m.replyId = body.replyId;
        m.bodyBean = body;
        // For voice and image, content holds the voice url or the big image url, so every chat
        // subject ends up with a non-body content.
        switch (m.subject) {
            case 1:
                m.content = body.content;
                break;
            case 2:
                m.voicetime = body.voicetime;
                m.voiceurl = body.voiceurl;
                m.content = body.voiceurl;
                break;
            case 3:
                m.smallurl = body.smallurl;
                m.bigurl = body.bigurl;
                m.width = body.width;
                m.height = body.height;
                m.content = body.bigurl;
                break;
            default:
                // Other subjects keep the raw JSON, which creatImMessageByCursor parses again for
                // subjects above 3.
                m.content = packet.getBody();
                break;
        }
        return m;
    }

    /**
     * Returns everything before the first '@', or the whole string when there is none;
     * "u3@host/phone" gives "u3".
     */
    private static String localPart(String jid) {
        if (jid == null) {
            return null;
        }
        int at = jid.indexOf('@');
        return at >= 0 ? jid.substring(0, at) : jid;
    }

    /**
     * Reads a talk_record row; a system message's body is parsed again from its content.
     */
    public static ImMessage creatImMessageByCursor(Cursor cursor, TalkRecordDao dao) {
        ImMessage m = new ImMessage();
        // Every column is looked up by the dao's column name, so the cursor must project all of
        // them.
        m.uid = cursor.getString(cursor.getColumnIndex(dao.userIdColumn));
        m.friend_id = cursor.getString(cursor.getColumnIndex(dao.otherIdColumn));
        m.groupId = cursor.getString(cursor.getColumnIndex(dao.groupIdColumn));
        m.packId = cursor.getString(cursor.getColumnIndex(dao.packIdColumn));
        m.replyId = cursor.getString(cursor.getColumnIndex(dao.replyIdColumn));
        // Booleans are stored as ints; only 1 reads as true.
        m.isSend = cursor.getInt(cursor.getColumnIndex(dao.isSendColumn)) == 1;
        m.isGroupchat = cursor.getInt(cursor.getColumnIndex(dao.isGroupchatColumn)) == 1;
        m.time = cursor.getLong(cursor.getColumnIndex(dao.mesTimeColumn));
        m.state = cursor.getInt(cursor.getColumnIndex(dao.stateColumn));
        m.subject = cursor.getInt(cursor.getColumnIndex(dao.subjectColumn));
        m.content = cursor.getString(cursor.getColumnIndex(dao.contentColumn));
        m.voicetime = cursor.getInt(cursor.getColumnIndex(dao.soundTimeColumn));
        m.voiceurl = cursor.getString(cursor.getColumnIndex(dao.soundUrlColumn));
        m.bigurl = cursor.getString(cursor.getColumnIndex(dao.imgBigUrlColumn));
        m.smallurl = cursor.getString(cursor.getColumnIndex(dao.imgSmallUrlColumn));
        m.width = cursor.getInt(cursor.getColumnIndex(dao.imgWidthColumn));
        m.height = cursor.getInt(cursor.getColumnIndex(dao.imgHeightColumn));
        // Subjects 1 to 3 have their own columns; above 3 the content holds the body JSON, so
        // bodyBean is rebuilt from it, and stays null when parsing fails.
        if (m.subject > 3) {
            m.bodyBean = BodyBean.getBodyBean(m.content);
        }
        return m;
    }

    /**
     * Reads a task reminder row (subjects 301, 801), whose body holds the task.
     */
    public static ImMessage creatTaskMessageByCursor(Cursor cursor, TalkRecordDao dao) {
        // Same reading as creatImMessageByCursor; task subjects are above 3, so the task is found
        // in bodyBean.taskInfo.
        return creatImMessageByCursor(cursor, dao);
    }
}
