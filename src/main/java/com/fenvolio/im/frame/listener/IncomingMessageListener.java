/*
 * Receives incoming stanzas from Smack, queues chat messages and processes them one at a time on a
 * background thread. processPacket starts a re-login on an auth error; otherwise it offers
 * non-error Messages to the shared static queue and starts a MessageDrainer when none is running.
 * The drainer feeds each message to processMessage, which MessageParser also calls directly.
 * processMessage drops whatever the decoder claims or cannot use, lets shouldDeliver decide and
 * store, then saves to MeetRecordDb and broadcasts.
 */
package com.fenvolio.im.frame.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenvolio.im.frame.chat.SuperChatActivity;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.constants.MessageType;
import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.xmpp.MessageDecoder2;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.NotificationHelper;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;

public class IncomingMessageListener implements StanzaListener {
    public final static String MESSAGE_KEY = "message";
    Context context;
    /**
     * Counts every stanza that reaches the end of processPacket, including non-Message stanzas and
     * 401 stanzas seen while a login is already running.
     */
    public static int receivedCount = 0;
    /**
     * Static, so one drainer thread serves every listener instance. It is replaced whenever it is
     * null or has finished.
     */
    static MessageDrainer drainer;
    static final Queue<Message> pendingMessages = new ConcurrentLinkedQueue<Message>();

    public IncomingMessageListener(Context context) {
        this.context = context;
    }

    public static void processMessage(Context context, Message packet) {
        ImMessage message = null;
        if (packet == null) {
            return;
        }
        String timestamp = null;
        try {
            MessageDecoder2 decoder = new MessageDecoder2();
            // decoder.parse returns a timestamp for messages it handles itself. A parse exception
            // is only printed and leaves timestamp null, so the message continues below.
            timestamp = decoder.parse(packet.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (timestamp != null) {// 已由解码器识别的消息不再处理
            return;
        }
        if (packet.getType() == Message.Type.error) {
            return;
        }
        if (packet.getBody() == null) {
            return;
        }
        try {
            message = ImMessage.getImMessage(packet, context);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("processMessage: " + e.toString());
        }
        if (message == null) {
            return;
        }
        // SUBJECT_403 and SUBJECT_501 short-circuit past shouldDeliver. They are never inserted
        // into TalkRecordDao but still reach MeetRecordDb; for other subjects, shouldDeliver both
        // decides and performs the insert.
        if (message.subject == MessageType.SUBJECT_403
                || message.subject == MessageType.SUBJECT_501
                || shouldDeliver(context, message)) {
            boolean isRead = false;
            // A message from the chat currently open is saved as read and raises no notification.
            // Subjects the switch does not list, such as 401, 402 and 404, are saved unread with
            // no notification.
            if (message.friend_id.equals(SuperChatActivity.currentChatId)) {
                isRead = true;
            } else {
                switch (message.subject) {
                    case MessageType.TYPE_TEXT:
                    case MessageType.TYPE_GROUP_TEXT:
                    case MessageType.TYPE_MEDIA:
                        NotificationHelper.notifyChatMessage(context, message);
                        break;
                    case MessageType.SUBJECT_301:
                    case MessageType.SUBJECT_403:
                        NotificationHelper.notifySystemMessage(context, message);
                        break;
                    case MessageType.SUBJECT_501:
                        MeetRecordDb.clearUnread(context, MessageType.SUBJECT_402);
                        NotificationHelper.notifySystemMessage(context, message);
                        break;
                    case MessageType.SUBJECT_601:
                    case MessageType.SUBJECT_602:
                    case MessageType.SUBJECT_603:
                    case MessageType.SUBJECT_604:
                        NotificationHelper.notifySystemMessage(context, message);
                        break;
                    case MessageType.SUBJECT_801:
                        NotificationHelper.notifySystemMessage(context, message);
                        break;
                }
            }
            MeetRecordDb.getInstance(context).saveMessage(message, isRead);
            broadcastMessage(context, message);
        }
    }

    private static void broadcastMessage(Context context, ImMessage message) {
        Intent i = new Intent(XmppConfig.BROADCAST_MESSAGE);
        Bundle bundle = new Bundle();
        bundle.putSerializable(MESSAGE_KEY, message);
        i.putExtras(bundle);
        context.sendBroadcast(i);
    }

    @Override
    public void processPacket(Stanza packet) throws SmackException.NotConnectedException {
        Logger.error("收到消息：" + packet.toString());
        // Here the re-login thread is started, and the method returns without queueing
        // the stanza or counting it.
        if (packet.toString()
                .contains("<error code=\"401\" type=\"auth\">")) { // 401 认证错误：创建并启动重新登录线程
            // While a login is already running, the 401 stanza is not consumed here and falls
            // through to the normal Message handling below.
            if (!XmppManager.loginInProgress) {
                Thread sendMessage = new Thread(new SendTask(this));
                sendMessage.start();
                return;
            }
        }
        if (packet instanceof Message) {
            Message m = (Message) packet;
            // Error-type messages are not queued, but the drainer is still started for them.
            if (m.getType() != Message.Type.error) {
                pendingMessages.offer(m);
            }
            // A finished drainer is replaced by a new thread, because a Thread object cannot be
            // started twice.
            if (drainer == null || !drainer.running) {
                drainer = new MessageDrainer();
                drainer.start();
            }
        }
        receivedCount++;
    }

    /**
     * Returns true only when the message is addressed to the logged-in jid and TalkRecordDao
     * accepted the insert. Example: a TYPE_TEXT from a friend whose block or isBlocked is 1
     * returns false and is neither saved nor notified. A missing friend record counts as not
     * blocked.
     */
    private static boolean shouldDeliver(Context context, ImMessage m) {
        if (!m.uid.equals(UserInfoUtil.getJid(context))) {
            return false;
        }
        UserData userData = UserDbManager.getInstance(context).getUser(m.friend_id);
        switch (m.subject) {
            case MessageType.TYPE_TEXT:
            case MessageType.TYPE_GROUP_TEXT:
            case MessageType.TYPE_MEDIA:
                if (userData != null && (userData.getBlock() == 1
                        || userData.getIsBlocked() == 1)) {
                    return false;
                }
                return TalkRecordDao.getInstance(context).insertMessage(m);
            // Returning false keeps block and unblock out of storage and notifications once the
            // flag is updated and broadcast.
            case MessageType.BLOCK_FRIEND:
                if (userData != null) {
                    userData.setIsBlocked(1);
                    UserDbManager.getInstance(context).replaceUser(userData);
                }
                broadcastMessage(context, m);
                return false;
            case MessageType.UNBLOCK_FRIEND:
                if (userData != null) {
                    userData.setIsBlocked(0);
                    UserDbManager.getInstance(context).replaceUser(userData);
                }
                broadcastMessage(context, m);
                return false;
            case MessageType.SUBJECT_301:
            case MessageType.SUBJECT_404:
            case MessageType.SUBJECT_801:
            case MessageType.SUBJECT_401:
            case MessageType.SUBJECT_402:
                return TalkRecordDao.getInstance(context).insertMessage(m);

            case MessageType.SUBJECT_601:
            case MessageType.SUBJECT_602:
            case MessageType.SUBJECT_603:
            case MessageType.SUBJECT_604:
                // The broadcast happens before the insert, so if the insert returns true,
                // processMessage broadcasts the same message a second time.
                broadcastMessage(context, m);
                return TalkRecordDao.getInstance(context).insertMessage(m);
        }
        return false;
    }

    class MessageDrainer extends Thread {
        boolean running = true;

        @Override
        public void run() {
            super.run();
            running = true;
            try {
                // Holding the queue's monitor keeps two drainers from processing at the same time.
                // Producers calling offer are not blocked, since ConcurrentLinkedQueue does not
                // use this lock.
                synchronized (pendingMessages) {
                    Message message;
                    // The loop exits as soon as the queue is momentarily empty. A message offered
                    // after that is picked up by the next drainer that processPacket starts.
                    while ((message = pendingMessages.poll()) != null) {
                        processMessage(context, message);
                        try {
                            // Spaces processing 10 ms apart. An interrupt is printed and the loop
                            // continues.
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                running = false;
                // This thread is the current drainer and its running flag is now false, so a
                // replacement starts to take over the rest of the queue. The failed message was
                // already polled and is not retried.
                if (drainer == null || !drainer.running) {
                    drainer = new MessageDrainer();
                    drainer.start(); // 重启消息处理
                }
            }
            running = false;
        }
    }
}
