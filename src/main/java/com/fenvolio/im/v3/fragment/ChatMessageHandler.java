/*
 * Handles messages posted to the chat fragment's handler, on that handler's thread. 501 and 503
 * show toasts, 502 puts an updated copy of a message into the list, 521 restarts or stops the send
 * thread according to the pending queue, and 504 sends a compressed image. A failure in 504 is
 * reposted as 503, so it reaches the user through the same toast path.
 */
package com.fenvolio.im.v3.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

import java.util.Date;
import java.util.List;

class ChatMessageHandler extends Handler {
    final SuperChatFragment fragment;

    ChatMessageHandler(SuperChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 501:
                // 发送消息失败
                ToastUtils2.showShortToastResource(
                        fragment.getContext(), R.string.chat_send_error);
                break;

            case 502:
                try {
                    ImMessage mm = (ImMessage) msg.obj;

                    List<ImMessage> list = fragment.messageAdapter.getMessages();

                    // 更新列表数据
                    for (int i = list.size() - 1; i >= 0; i--) {
                        ImMessage m = list.get(i);

                        if (mm.packId.equals(m.packId)) {
                            // Finds the time of the nearest entry at or above index i that has
                            // isShowTime set, including the old copy at i itself; if there is
                            // none, prevTime stays 0 and date1 is the epoch.
                            long prevTime = 0;
                            for (int j = i; j >= 0; j--) {
                                ImMessage tm = list.get(j);
                                if (tm.isShowTime) {
                                    prevTime = tm.time;
                                    break;
                                }
                            }

                            Date date1 = new Date(prevTime);
                            Date date2 = new Date(mm.time);

                            // Only the minute-of-hour fields are compared: 10:05 and 11:05 count
                            // as equal and add no time label, while 10:05:59 and 10:06:00 differ
                            // and do. isShowTime is only ever set to true here, never cleared.
                            if (date1.getMinutes() != date2.getMinutes())
                                mm.isShowTime = true;

                            // Replacing in place keeps the entry at the same position before the
                            // adapter redraws.
                            list.remove(i);
                            list.add(i, mm);

                            fragment.messageAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any failure, such as a null packId or an obj of the wrong type, is only
                    // logged.
                    Logger.verbose(e.toString());
                }
                break;

            case 503:
                // 提示一些信息
                ToastUtils2.showShortToast(
                        fragment.getContext(), (String) msg.obj);
                break;

            case 521:
                // With messages still pending, a new SendThread is created and started; otherwise
                // the current thread is flagged to stop and the reference is dropped.
                if(SuperChatFragment.pendingMessages.size() != 0) {
                    fragment.sendThread = fragment.new SendThread();
                    fragment.sendThread.start();
                } else {
                    fragment.sendThread.running = false;
                    fragment.sendThread = null;
                }
                break;

            case 504:
                // 发送图片
                ImageCompressor.ImageInfo2 info = (ImageCompressor.ImageInfo2) msg.obj;

                try {
                    // Errors are not toasted here. They are reposted as message 503 with the
                    // localized error text, so case 503 shows them.
                    fragment.sendImageMessage(info.path, info.width, info.height);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.handler.obtainMessage(503,
                            fragment.getResources().getString(R.string.chat_send_img_error))
                            .sendToTarget();
                }
        }
    }
}
