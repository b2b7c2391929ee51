/*
 * Applies background results to the chat screen on the handler's thread, choosing the action by
 * msg.what. MessageSendRunnable posts 502 with the message it just sent, and 501 when sending
 * fails. The image threads post 504 with compressed image info, which becomes a sendImageMessage
 * call; if that throws, the handler posts itself a 503 carrying the text of an error toast. Code
 * 521 decides whether the send queue thread is restarted or stopped.
 */
package com.fenvolio.im.frame.chat;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.Date;
import java.util.List;

/**
 * 用于界面交互变更的handler
 */
class ChatHandler extends Handler {

    final SuperChatActivity chatActivity;

    ChatHandler(SuperChatActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            // Searches from the newest end for the entry with the same packId and swaps in the
            // updated message object, so the adapter shows its new state.
            case 502:
                try {
                    ImMessage currentMessage = (ImMessage) msg.obj;
                    List<ImMessage> allMessages = this.chatActivity.chatAdapter.getMessages();
                    for (int i = allMessages.size() - 1; i >= 0; i--) {
                        ImMessage innerMessage = allMessages.get(i);
                        if (currentMessage.packId.equals(innerMessage.packId)) {
                            // Stays 0, the epoch, if no entry at or before the match has
                            // isShowTime set.
                            long timestamp = 0L;
                            for (int j = i; j >= 0; j--) {
                                ImMessage mem = allMessages.get(j);
                                if (mem.isShowTime) {
                                    timestamp = mem.time;
                                    break;
                                }
                            }
                            Date lastShownTime = new Date(timestamp);
                            Date currentTime = new Date(currentMessage.time);
                            // Only the minute fields are compared: with the last shown stamp at
                            // 10:04 and this message at 10:05, the time is shown. isShowTime is
                            // only ever set here and never cleared.
                            if (lastShownTime.getMinutes() != currentTime.getMinutes()) {
                                currentMessage.isShowTime = true;
                            }

                            // The break after notifying ends the scan at the first match, so a
                            // repeated packId updates only its newest copy.
                            allMessages.remove(i);
                            allMessages.add(i, currentMessage);
                            this.chatActivity.chatAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                    Logger.verbose(e.toString());
                }
                break;

            case 501:
                ToastUtils2.showShortToastResource(this.chatActivity, R.string.chat_send_error);
                break;

            case 504:
                ImageCompressor.ImageInfo2 imageInfo = (ImageCompressor.ImageInfo2) msg.obj;
                try {
                    this.chatActivity.sendImageMessage(imageInfo.path, imageInfo.width, imageInfo.height);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.chatActivity.uiHandler.obtainMessage(503,
                            this.chatActivity.getResources().getString(R.string.chat_send_img_error)).sendToTarget();
                }
                break;

            case 503:
                ToastUtils2.showShortToast(this.chatActivity, (String) msg.obj);
                break;

            case 521:
                // A non-empty static pendingMessages starts a fresh SendQueueThread; otherwise the
                // current thread is told to stop and the reference is dropped.
                if (SuperChatActivity.pendingMessages.size() != 0) {
                    this.chatActivity.sendThread = this.chatActivity.new SendQueueThread();
                    this.chatActivity.sendThread.start();
                } else {
                    this.chatActivity.sendThread.running = false;
                    this.chatActivity.sendThread = null;
                }
                break;
        }
    }
}
