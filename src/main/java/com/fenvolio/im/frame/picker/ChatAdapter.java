/*
 * Binds chat messages into rows of one layout that has a left half for received messages and a
 * right half for sent ones. getView picks the half from isSend, hides every content view, then
 * shows text, voice or image by subject and adds send state, time and avatar. Touch listeners in
 * their own classes report taps and long presses back through Callback. Voice downloads are
 * tracked in voiceTasks by voice URL; VoiceDownloadCallback clears entries and VoicePlayListener
 * can start new ones. The adapter keeps its own copy of the message list, changed through
 * replaceMessages, addMessage and prependMessages.
 */
package com.fenvolio.im.frame.picker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.DownloadTask;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.TimeUtils;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.widget.LongClickTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private List<ImMessage> messages;
    /**
     * At most one task per voice URL; an entry whose downloading flag is still set blocks a second
     * download of that URL.
     */
    HashMap<String, DownloadTask> voiceTasks = new HashMap<String, DownloadTask>();
    /**
     * Package-visible so the listener classes can report events through it.
     */
    Callback callback;
    LayoutInflater inflater;

    /**
     * Copies the given list, so later changes to the caller's list don't reach the rows until
     * replaceMessages is called.
     */
    public ChatAdapter(List<ImMessage> messageList, Context context, Callback callback) {
        this.callback = callback;
        inflater = LayoutInflater.from(context);
        messages = new ArrayList<ImMessage>();
        for (ImMessage message : messageList) {
            messages.add(message);
        }
    }

    @Override
    public int getCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.base_frame_item_list_chat, null);
        }

        ImMessage message = messages.get(position);

        // A new holder is filled on every call rather than read from the view tag, since the views
        // it points at change with the message's side.
        ViewHolder2 holder = new ViewHolder2();
        holder.leftView = convertView.findViewById(R.id.left_view);
        holder.rightView = convertView.findViewById(R.id.right_view);
        holder.timeView = (TextView) convertView.findViewById(R.id.time_text);
        holder.imageContainer = convertView.findViewById(R.id.activity_chat_message_img2_view);

        if (message.isSend) {
            holder.rightView.setVisibility(View.VISIBLE);
            holder.leftView.setVisibility(View.GONE);
            holder.textView = (LongClickTextView) convertView.findViewById(R.id.activity_chat_message_text2);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.activity_chat_user_photo2);
            holder.sendingView = (ProgressBar) convertView.findViewById(R.id.activity_chat_message_sending2);
            holder.sendFailView = (ImageView) convertView.findViewById(R.id.activity_chat_message_send_fail2);
            holder.imageView = (ImageView) convertView.findViewById(R.id.activity_chat_message_img2);
            holder.progressText = (TextView) convertView.findViewById(R.id.txt_progress2);
            holder.voiceView = convertView.findViewById(R.id.activity_chat_message_voice2);
            holder.voiceTimeView = (TextView) convertView.findViewById(R.id.voice_time2);
            holder.voiceIconView = (ImageView) convertView.findViewById(R.id.voice_img2);
        } else {
            holder.rightView.setVisibility(View.GONE);
            holder.leftView.setVisibility(View.VISIBLE);
            holder.progressText = (TextView) convertView.findViewById(R.id.txt_progress2);
            holder.textView = (LongClickTextView) convertView.findViewById(R.id.activity_chat_message_text);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.activity_chat_user_photo);
            holder.sendingView = (ProgressBar) convertView.findViewById(R.id.activity_chat_message_sending);
            holder.sendFailView = (ImageView) convertView.findViewById(R.id.activity_chat_message_send_fail);
            holder.imageView = (ImageView) convertView.findViewById(R.id.activity_chat_message_img);
            holder.voiceView = convertView.findViewById(R.id.activity_chat_message_voice);
            holder.voiceTimeView = (TextView) convertView.findViewById(R.id.voice_time);
            holder.voiceIconView = (ImageView) convertView.findViewById(R.id.voice_img);
        }

        // Every content view starts hidden so a recycled row never shows content left over from an
        // earlier message; the bind methods then show only what they need.
        holder.progressText.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);
        holder.textView.setVisibility(View.GONE);

        //1: 文字, 2: 语音, 3: 图片
        switch (message.subject) {
            // Subject values outside 1 to 3 match no case and leave the bubble with no content
            // shown.
            case 1:
                bindTextMessage(holder, message);
                holder.textView.setOnPressListener(new TextPressListener(this, position, holder, convertView));
                break;
            case 2:
                bindVoiceMessage(holder, message, position, convertView);
                break;
            case 3:
                bindImageMessage(holder, message);
                holder.imageView.setOnTouchListener(new ImageTouchListener(this, holder, position, convertView));
                break;
        }

        //bind state
        if (message.state == -1) {
            // State -1 shows the failure icon and state 2 the spinner; each view is set in both
            // branches so recycled rows are reset.
            holder.sendFailView.setVisibility(View.VISIBLE);
        } else {
            holder.sendFailView.setVisibility(View.GONE);
        }
        if (message.state == 2) {
            holder.sendingView.setVisibility(View.VISIBLE);
        } else {
            holder.sendingView.setVisibility(View.GONE);
        }

        // The time header is shown only on rows whose isShowTime flag is set.
        if (message.isShowTime) {
            holder.timeView.setText(TimeUtils.formatChatTime(message.time));
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        if (message.isSend) {
            // The user's own avatar comes from the photo preference and a friend's from the
            // callback, both falling back to the default user image.
            ImageLoaderHelper.displayWithSizes(getPhotoPath(), holder.avatarView, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
        } else {
            ImageLoaderHelper.displayWithSizes(callback.getUserPhotoUrl(message.friend_id), holder.avatarView, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);
        }

        //头像点击处理
        holder.avatarView.setOnClickListener(new AvatarClickListener(this, message));

        return convertView;
    }

    private String photoPath;

    /**
     * Reads the photo preference once and caches it, so a later change to that preference isn't
     * seen by this adapter; a null result is read again on each call.
     */
    private String getPhotoPath() {
        if (photoPath == null) {
            photoPath = PreferenceUtils.getString2(inflater.getContext(), "photo", (String) null);
        }

        return photoPath;
    }

    /**
     * Replaces the list with a fresh copy of the given one and redraws.
     */
    public void replaceMessages(List<ImMessage> messages) {
        this.messages = new ArrayList<ImMessage>();
        for (ImMessage message : messages) {
            this.messages.add(message);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, creating an empty one if needed, so changes to it show after
     * notifyDataSetChanged.
     */
    public List<ImMessage> getMessages() {
        if (messages == null) {
            messages = new ArrayList<ImMessage>();
        }
        return messages;
    }

    /**
     * Starts a download only for messages in state 1 whose voice file isn't on disk yet, and only
     * when no task for that URL is still downloading.
     */
    final void startVoiceDownload(final ViewHolder2 holder, final ImMessage message) {
        //检测消息状态和本地是否已有语音文件
        if (message.state == 1 && !new File(FileUtils.getVoicePath(message.voiceurl,
                inflater.getContext())).exists()) {

            // A leftover entry whose task has stopped downloading does not block a new attempt;
            // the new task replaces it in the map.
            if (voiceTasks.get(message.voiceurl) == null || !voiceTasks.get(message.voiceurl).downloading) {
                DownloadTask task = new DownloadTask(inflater.getContext(), new VoiceDownloadCallback(this, message, holder));
                task.execute(message.voiceurl);

                voiceTasks.put(message.voiceurl, task);
            }
        }

    }

    /**
     * Appends at the end of the list and redraws.
     */
    public void addMessage(ImMessage message) {
        messages.add(message);
        notifyDataSetChanged();
    }

    public void stopPlaying() {
        VoicePlayer.getInstance().stop();
    }

    /**
     * 绑定文字消息到界面中
     */
    private void bindTextMessage(ViewHolder2 holder, ImMessage message) {

        holder.imageView.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);
        holder.textView.setVisibility(View.VISIBLE);

        //处理文字中的表情
        try {
            // If face parsing throws, the raw content is shown as plain text instead.
            FaceHelper.setFaceText(inflater.getContext(), holder.textView, message.content);
        } catch (Exception e) {
            e.printStackTrace();
            holder.textView.setText(message.content);
        }

        //只有该账号发来的消息可以链接
        if (message.friend_id.equals("2265156") && !message.isSend) {
            holder.textView.setLinkable(true);
        } else {
            holder.textView.setLinkable(false);
        }
    }

    /**
     * Inserts the given messages before all current ones, keeping their given order.
     */
    public void prependMessages(List<ImMessage> newMessages) {
        messages.addAll(0, newMessages);
        notifyDataSetChanged();
    }

    /**
     * 绑定语音内容到界面中
     */
    private void bindVoiceMessage(ViewHolder2 holder, ImMessage message, int position, View convertView) {
        holder.voiceView.setVisibility(View.VISIBLE);
        holder.textView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);
        holder.imageContainer.setVisibility(View.GONE);

        // Bubble width grows linearly from 80dp at 0 seconds to 170dp at 10 seconds and stays at
        // 170dp beyond; a 5-second clip gives 5 × 90 / 10 + 80 = 125dp.
        float maxDp = 170;
        float minDp = 80;
        float width;
        if (message.voicetime > 10) {
            width = DensityUtil2.dpToPx(inflater.getContext(), maxDp);
        } else {
            width = DensityUtil2.dpToPx(inflater.getContext(), (message.voicetime * (maxDp - minDp) / 10 + minDp));
        }

        holder.voiceView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // Only received messages trigger a download while binding.
        if (!message.isSend) {
            startVoiceDownload(holder, message);
        }
        // While a received message's download is running, the label shows the downloading text
        // instead of the duration, such as 7".
        if (!message.isSend && voiceTasks.get(message.voiceurl) != null && voiceTasks.get(message.voiceurl).downloading) {
            holder.voiceTimeView.setText(R.string.chat_voice_downing);
        } else {
            holder.voiceTimeView.setText(message.voicetime + "\"");
        }
        // A new listener per bind replaces the one left from the row's previous message.
        holder.voiceView.setOnTouchListener(new VoicePlayListener(this, message, holder));
    }

    /**
     * 绑定图片到界面中
     */
    private void bindImageMessage(ViewHolder2 holder, ImMessage message) {
        holder.imageView.setVisibility(View.VISIBLE);
        holder.imageContainer.setVisibility(View.VISIBLE);
        holder.textView.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);

        try {
            // Longest side is capped at 100dp. At 3 pixels per dp the cap is 300px, so a 600×400
            // image is scaled by 0.5 to 300×200, while an image at most 300px on its longer side
            // keeps its size.
            int maxSize = DensityUtil2.dpToPx(inflater.getContext(), 100);
            float w = message.width;
            float h = message.height;
            float orignalSize = w > h ? w : h;

            if (orignalSize <= maxSize) {
                //do nothing
            } else {
                float scale = maxSize / orignalSize;
                w *= scale;
                h *= scale;
            }

            // While a sent image is in state 2, the progress label is sized to the scaled image
            // and shown.
            if (message.isSend && message.state == 2) {
                ViewGroup.LayoutParams lp = holder.progressText.getLayoutParams();
                lp.height = (int) h;
                lp.width = (int) w;
                holder.progressText.setLayoutParams(lp);
                holder.progressText.setVisibility(View.VISIBLE);

                // The label is attached to the message only once, starting at 0%; later binds
                // leave the first attached view in place.
                if (message.txt_progress == null) {
                    holder.progressText.setText("0%");
                    message.txt_progress = holder.progressText;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //如果本地发送的图片，需要加载本地的图片
        if (message.isSend && new File(message.content).exists()) {
            // A sent image whose content path exists on disk is loaded from that file; otherwise
            // the small URL is loaded, both with 5dp converted to pixels.
            ImageLoaderHelper.displayFileCached(message.content, holder.imageView, DensityUtil2.dpToPx(inflater.getContext(), 5));
        } else {
            ImageLoaderHelper.displayCachedSized(message.smallurl, holder.imageView, DensityUtil2.dpToPx(inflater.getContext(), 5));
        }
    }

    /**
     * Per-row view references for whichever side the current message uses; the listener classes
     * read textView, imageView and the voice views.
     */
    class ViewHolder2 {
        private View leftView;
        private View rightView;
        private View voiceView;
        LongClickTextView textView;
        TextView voiceTimeView;
        ImageView voiceIconView;
        private ImageView avatarView;
        private TextView timeView;
        private ProgressBar sendingView;
        private ImageView sendFailView;
        ImageView imageView;
        private View imageContainer;
        private TextView progressText;

        private ViewHolder2() {
        }
    }

    /**
     * Shared touch logic for chat bubbles: a release within 500ms calls onTap, and holding 1000ms
     * without moving more than 10 pixels calls onLongPress through the handler. onTouch returns
     * true for every event, so the bubble consumes them all.
     */
    abstract public class TouchListener implements View.OnTouchListener {
        long pressTime;
        PressTimer timer;
        float downX, downY;
        /**
         * Created on the thread that builds the listener, which in getView is the UI thread, so
         * onLongPress runs there.
         */
        Handler handler = new LongPressHandler(this);
        View pressedView;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Starting a new press stops any timer still running from the last one, so a stale
            // timer can't fire a long press.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
                pressTime = System.currentTimeMillis();
                //判断是否有一个计时未结束
                if (timer != null && timer.running) {
                    timer.setRunning(false);
                }
                //启动一个计时线程，计算是长时间
                timer = new LongPressTimerThread(this, pressTime);
                timer.start();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                //如果移动太大，取消计时
                if (event.getX() - downX > 10 || event.getX() - downX < -10 ||
                        event.getY() - downY > 10 || event.getY() - downY < -10) {
                    // Moving past 10 pixels on either axis from the down point stops the
                    // long-press timer; tap detection still depends only on release time.
                    timer.setRunning(false);
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                //如果短时间点击，直接执行播放
                if (System.currentTimeMillis() - pressTime < 500) {
                    // A tap is judged by time alone, so a drag released within 500ms still counts
                    // as a tap.
                    onTap();
                }
                // Stopping the timer on release means a press released before 1000ms never reaches
                // onLongPress.
                timer.setRunning(false);
                pressTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                timer.setRunning(false);
                pressTime = System.currentTimeMillis();
            }

            return true;
        }

        abstract public void onTap();

        abstract public void onLongPress(int downX, int downY);

        /**
         * Polls every 100ms rather than sleeping the full second, so a cancel takes effect within
         * one poll.
         */
        abstract class PressTimer extends Thread {
            boolean running;
            public static final int LONG_PRESS_MS = 1000;
            public static final int TAP_MAX_MS = 500;
            long startTime;

            public PressTimer(long startTime) {
                this.startTime = startTime;
            }

            @Override
            public void run() {
                running = true;
                //计时直到长按时间到达或被取消
                while (running) {
                    if (System.currentTimeMillis() - startTime < LONG_PRESS_MS) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        break;
                    }
                }
                // The flag is checked again after the loop so a cancel that arrives during the
                // last sleep still suppresses onTimeout.
                if (running) {
                    onTimeout();
                    running = false;
                }
            }

            private void setRunning(boolean running) {
                this.running = running;
            }

            abstract void onTimeout();
        }
    }

    /**
     * Events the adapter's rows report outward; the listener classes call these through the
     * adapter's callback field.
     */
    public interface Callback {
        /**
         * Also used for long presses on images, with the image view in place of the text view.
         */
        public void onTextPress(int position, View textView, View convertView, int downX, int downY);

        void onImagePress(int position, Drawable... contents);

        void onAvatarClick(String uid);

        /**
         * Used for received messages' avatars; sent messages use the stored photo preference
         * instead.
         */
        String getUserPhotoUrl(String friendId);
    }
}
