/*
 * Runs the shared chat screen: onCreate wires the views and listener classes and asks the subclass
 * to read its target. It then registers for XMPP message broadcasts and starts loading history
 * through ChatRecordLoader. Each outgoing message is built by newMessage and added to the adapter
 * at once; text and voice are then handed to a TimeFetchTask with a send callback, while images
 * wait in the static pendingMessages queue that SendQueueThread drains one upload at a time.
 * currentChatId names this chat between onResume and onPause, and received messages reach the
 * subclass through MessageReceiver.
 */
package com.fenvolio.im.frame.chat;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.ApiRequests2;
import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.chat.history.ChatRecordLoader;
import com.fenvolio.im.frame.constants.XmppConfig;
import com.fenvolio.im.frame.database2.TalkRecordDao;
import com.fenvolio.im.frame.dialog.ImgChoiceDialog;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.listener.IncomingMessageListener;
import com.fenvolio.im.frame.media.CameraActivityLauncher;
import com.fenvolio.im.frame.media.VoiceRecorder;
import com.fenvolio.im.frame.picker.ChatAdapter;
import com.fenvolio.im.frame.request.TimeFetchTask;
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ImageCompressor;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.XmppManager;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Base screen of the one-to-one and group chats: the message list with its history, text, voice
 * and image input, sending over XMPP and the messages received while it is open. Subclasses name
 * the target and say which received messages belong to it.
 */
public abstract class SuperChatActivity extends BaseActivity implements View.OnClickListener,
        ChatAdapter.Callback {

    /** Id of the chat in the foreground, "X" while none is. */
    public static String currentChatId = "X";

    /** Image messages waiting for their upload, sent one by one by {@link SendQueueThread}. */
    static final Queue<ImMessage> pendingMessages = new LinkedList<ImMessage>();

    TextView titleText;
    XListView chatList;
    ChatAdapter chatAdapter;
    EditText msgEdit;
    Button sendButton;
    ImageButton voiceButton;
    View editTextView;
    VoiceRecorder voiceRecorder;
    ImageView bigImageView;
    ImageButton saveImageButton;
    View unreadView;
    TextView unreadText;
    PopupWindow popupWindow;
    /**
     * Built on first use in onClick and reused afterwards.
     */
    ImgChoiceDialog choiceDialog;

    /** Set when the school blocks chatting with this user. */
    boolean isFriendChat;
    /** Set once the limit check has answered. */
    boolean isGroupChat;

    /**
     * Not set in this class; addMessageToList compares it with the message count to decide between
     * following the end and counting unread.
     */
    int scrollThreshold;
    /**
     * Messages that arrived while the list was scrolled up; the unread jump in onClick moves back
     * this many rows, and clearUnread resets it.
     */
    int unreadCount;

    /**
     * sendImageMessage replaces it only when it is null or has stopped running; onDestroy drops
     * the reference.
     */
    SendQueueThread sendThread;
    /**
     * scheduleMessageUpdate posts every outgoing send to this handler as a MessageSendRunnable.
     */
    final Handler uiHandler = new ChatHandler(this);
    private BroadcastReceiver messageReceiver;

    /**
     * Uploads the next queued image; its upload callback posts 521, which starts the next run
     * while images remain.
     */
    class SendQueueThread extends Thread {
        final SuperChatActivity activity = SuperChatActivity.this;
        /**
         * Set again at each run and cleared when the queue turns out empty; sendImageMessage reads
         * it to decide whether to start a new thread.
         */
        boolean running = true;

        @Override
        public void run() {
            running = true;
            ImMessage message = pendingMessages.poll();
            if (message != null) {
                // The file at message.content is uploaded, and ImageUploadCallback gets both this
                // thread and the message.
                HttpRequests.uploadFile(getApplicationContext(), message.content,
                        new ImageUploadCallback(this, message));
            } else {
                running = false;
            }
        }
    }

    private class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ImMessage message = (ImMessage) intent.getSerializableExtra(IncomingMessageListener.MESSAGE_KEY);
            // Broadcasts without a message extra are dropped.
            if (message != null) {
                onReceiveMessage(message);
            }
        }
    }

    /** Reads the chat target from the intent; finishes the screen when there is none. */
    public abstract void applyIntent(Intent intent);

    public abstract String getChatTargetId();

    public abstract boolean isGroupTarget();

    /** Whether messages may be sent in this chat; tells the user why not. */
    public abstract boolean isSessionReady();

    /** Reloads the target's data. */
    public abstract void loadChatInfo();

    /**
     * Receives every XMPP message broadcast on the main thread, whatever chat it belongs to; the
     * subclass decides which ones are added.
     */
    public abstract void onReceiveMessage(ImMessage message);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_chat);
        titleText = (TextView) findViewById(R.id.title_text);
        chatList = (XListView) findViewById(R.id.lv_chat);
        msgEdit = (EditText) findViewById(R.id.chat_msg_edit);
        sendButton = (Button) findViewById(R.id.chat_msg_send_bt);
        voiceButton = (ImageButton) findViewById(R.id.chat_msg_vioce_bt);
        editTextView = findViewById(R.id.chat_edit_text_view);
        bigImageView = (ImageView) findViewById(R.id.bid_img_show);
        saveImageButton = (ImageButton) findViewById(R.id.bid_img_save);
        unreadView = findViewById(R.id.view_unread);
        unreadText = (TextView) findViewById(R.id.txt_unread);

        // The back button is routed to onClick's title_back case.
        setBackClickListener(this);
        unreadView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        findViewById(R.id.chat_change_msg_bt).setOnClickListener(this);
        findViewById(R.id.chat_msg_pic_bt).setOnClickListener(this);

        msgEdit.addTextChangedListener(new ChatInputWatcher(this));
        msgEdit.setOnTouchListener(new ChatInputTouchListener(this));
        msgEdit.setOnEditorActionListener(new ChatEditorActionListener(this));

        // A finished recording reaches VoiceSendListener, which gets this activity for the send.
        voiceRecorder = new VoiceRecorder(this);
        voiceRecorder.setRecordListener(new VoiceSendListener(this));
        // The press-to-talk button drives recording through its touch events.
        findViewById(R.id.chat_voice_press_bt).setOnTouchListener(new ChatSendTouchListener(this));

        // The adapter starts empty; the history load and new messages fill it.
        chatAdapter = new ChatAdapter(new ArrayList<ImMessage>(), this, this);
        // Pulling down loads older history; pulling up loads nothing.
        chatList.setPullLoadEnable(false);
        chatList.setPullRefreshEnable(true);
        chatList.setXListViewListener(new ChatListListener(this));
        chatList.setOnScrollListener(new ChatScrollListener(this));
        // Layout changes of the list, such as the keyboard opening, are watched through its view
        // tree.
        chatList.getViewTreeObserver().addOnGlobalLayoutListener(new ChatKeyboardListener(this));
        chatList.setAdapter(chatAdapter);

        applyIntent(getIntent());
        // applyIntent may have finished the screen; returning here skips registering the receiver,
        // so onDestroy checks messageReceiver for null.
        if (isFinishing()) {
            return;
        }

        messageReceiver = new MessageReceiver();
        registerReceiver(messageReceiver, new IntentFilter(XmppConfig.BROADCAST_MESSAGE));

        // Starts loading stored history for this target into the shared list and adapter.
        new ChatRecordLoader(this, getChatTargetId(), isGroupTarget(), chatList, chatAdapter, true).execute();

        // A forwarded message is sent as a new one once the history is shown.
        ImMessage forwarded = (ImMessage) getIntent().getSerializableExtra("tag_chat_message");
        if (forwarded != null) {
            // A fresh time and pack id make the forwarded copy a new message instead of the
            // original.
            forwarded.time = System.currentTimeMillis();
            forwarded.packId = forwarded.uid + StringUtils.nextLetter() + forwarded.time;
            // After the 500 ms delay, sendExistingMessage appends it, because it is not yet in the
            // adapter.
            new Handler().postDelayed(new ResendMessageRunnable(this, forwarded), 500);
        }
    }

    @Override
    public void refreshOnResume() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With two chat screens, the last one resumed owns currentChatId until it pauses.
        currentChatId = getChatTargetId();
        loadChatInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any voice playing in the list stops when the screen leaves the foreground.
        chatAdapter.stopPlaying();
        currentChatId = "X";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageReceiver != null) {
            unregisterReceiver(messageReceiver);
        }
        // pendingMessages is static, so this drops images still queued from any chat screen; an
        // upload already started is not touched.
        pendingMessages.clear();
        // Only the reference is dropped; a running thread is not stopped.
        sendThread = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.chat_change_msg_bt:
                // Text and voice input share the bar: showing editTextView is text mode, and
                // hiding it in the next case is voice mode.
                editTextView.setVisibility(View.VISIBLE);
                break;
            case R.id.chat_msg_vioce_bt:
                editTextView.setVisibility(View.GONE);
                break;
            case R.id.chat_msg_pic_bt:
                // Both buttons get their own ImagePickDialogListener; the dialog is built once and
                // shown only if not already visible.
                if (choiceDialog == null) {
                    choiceDialog = new ImgChoiceDialog.ChooseDialogBuilder(this)
                            .setPositiveButton(R.string.choice_img_from_camera, new ImagePickDialogListener(this))
                            .setNegativeButton(R.string.choice_img_from_sdcard, new ImagePickDialogListener(this))
                            .create();
                }
                if (!choiceDialog.isShowing()) {
                    choiceDialog.show();
                }
                break;
            case R.id.chat_msg_send_bt:
                // Any exception while building or sending shows a toast instead of crashing the
                // screen.
                try {
                    sendTextMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showShortToastResource(this, R.string.chat_send_text_error);
                }
                break;
            case R.id.view_unread:
                // Jumps to the first unread row: with 30 rows and 4 unread, the selection is 26.
                chatList.setSelection(chatAdapter.getCount() - unreadCount);
                break;
        }
    }

    /**
     * Checks the school's chat limit for the target (the study IM service's checkIMLimit);
     * {@link CheckLimitCallback} records it.
     */
    final void loadTargetInfo() {
        ApiRequests2.sendFriendRequest(this, getChatTargetId(), new CheckLimitCallback(this));
    }

    private boolean canSend() {
        // A live XMPP login is required first; only then does the subclass decide.
        if (!XmppManager.getInstance().isLoggedIn()) {
            ToastUtils2.showShortToastResource(this, R.string.chat_send_error_by_outline);
            return false;
        }
        return isSessionReady();
    }

    /**
     * subject 1 is text, 2 voice and any other value image; a is the voice length or image width
     * and b the image height. Exactly one of friendId and groupId is set, chosen by isGroupTarget.
     */
    private ImMessage newMessage(int subject, String content, String path, int a, int b) {
        String uid = UserInfoUtil.getJid(this);
        String friendId = isGroupTarget() ? null : getChatTargetId();
        String groupId = isGroupTarget() ? getChatTargetId() : null;
        long time = System.currentTimeMillis();
        ImMessage message;
        if (subject == 1) {
            message = ImMessage.getTxtMessage(uid, friendId, groupId, time, content);
        } else if (subject == 2) {
            message = ImMessage.getVoiceMessage(uid, friendId, groupId, time, path, a, path);
        } else {
            message = ImMessage.getImgMessage(uid, friendId, groupId, time, path, path, path, a, b);
        }
        // The letter tells apart messages made by one user in the same millisecond.
        message.packId = message.uid + StringUtils.nextLetter() + message.time;
        return message;
    }

    private void sendTextMessage() throws Exception {
        if (!canSend()) {
            return;
        }
        // FaceHelper turns the spanned input into plain text before it is sent.
        String text = FaceHelper.spannedToText(msgEdit.getText());
        // The box is cleared before sending, so a failure later does not restore the text.
        msgEdit.setText("");
        // Unlike voice and image, a text message is not saved to TalkRecordDao here.
        ImMessage message = newMessage(1, text, null, 0, 0);
        chatAdapter.addMessage(message);
        // Selecting getCount scrolls the list to its end.
        chatList.setSelection(chatAdapter.getCount());
        new TimeFetchTask(this, new PlainBodySendCallback(this, message, text)).execute();
    }

    final void sendImageMessage(String path, int width, int height) throws Exception {
        if (!canSend()) {
            return;
        }
        ImMessage message = newMessage(3, null, path, width, height);
        // The image is stored through TalkRecordDao before its upload starts.
        TalkRecordDao.getInstance(this).saveMessage(message);
        chatAdapter.addMessage(message);
        chatList.setSelection(chatAdapter.getCount());
        // Queue first, then start: a new thread only when none is running, otherwise the running
        // chain picks the image up. Three images picked at once start one thread, and the other
        // two wait in the queue.
        pendingMessages.add(message);
        if (sendThread == null || !sendThread.running) {
            sendThread = new SendQueueThread();
            sendThread.start();
        }
    }

    final void sendVoiceMessage(String path, int length) throws Exception {
        if (!canSend()) {
            return;
        }
        ImMessage message = newMessage(2, null, path, length, 0);
        TalkRecordDao.getInstance(this).saveMessage(message);
        chatAdapter.addMessage(message);
        chatList.setSelection(chatAdapter.getCount());
        new TimeFetchTask(this, new VoiceFileSendCallback(this, path, message, length)).execute();
    }

    /**
     * Sends a message again (a failed one, or one forwarded here) under its own pack id.
     */
    final void sendExistingMessage(ImMessage message) {
        if (!canSend()) {
            return;
        }
        // The state becomes 2 before sending; contains depends on ImMessage equality, so a
        // forwarded message is appended, while one already listed is redrawn in place.
        message.state = 2;
        if (!chatAdapter.getMessages().contains(message)) {
            chatAdapter.addMessage(message);
            chatList.setSelection(chatAdapter.getCount());
        } else {
            chatAdapter.notifyDataSetChanged();
        }
        // A subject outside 1 to 3 gets the new state but is not sent.
        switch (message.subject) {
            case 1:
                new TimeFetchTask(this, new TextSendCallback(this, message)).execute();
                break;
            case 2:
                new TimeFetchTask(this, new VoiceMessageSendCallback(this, message)).execute();
                break;
            case 3:
                new TimeFetchTask(this, new ImageSendCallback(this, message)).execute();
                break;
        }
    }

    /** Sends the message with the given body, stamped with the server time. */
    final synchronized void scheduleMessageUpdate(ImMessage message, String body, long time) {
        // Only the post is synchronized; the send itself runs later, when uiHandler handles
        // MessageSendRunnable.
        uiHandler.post(new MessageSendRunnable(this, message, body, time));
    }

    final void sendMsgToServer(ImMessage message, String body, long time) {
        // Forwards to scheduleMessageUpdate unchanged.
        scheduleMessageUpdate(message, body, time);
    }

    /**
     * Adds a received message; a time label shows when its minute differs from the last labelled
     * one. The list follows the end unless the user scrolled up, then the unread badge counts.
     */
    final void addMessageToList(ImMessage message) {
        // Stays 0 when no message carries a time label yet.
        long lastTime = 0;
        List<ImMessage> messages = chatAdapter.getMessages();
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).isShowTime) {
                lastTime = messages.get(i).time;
                break;
            }
        }
        // Only the local minute-of-hour fields are compared: 10:05 after 10:04 gets a label, while
        // 10:05:50 after 10:05:10 does not.
        if (new Date(lastTime).getMinutes() != new Date(message.time).getMinutes()) {
            message.isShowTime = true;
        }
        chatAdapter.addMessage(message);
        // With 40 messages and scrollThreshold 20, 20 < 35, so the badge goes up; with
        // scrollThreshold 36 the list follows the end.
        if (scrollThreshold < messages.size() - 5) {
            unreadCount++;
            unreadView.setVisibility(View.VISIBLE);
            unreadText.setText(String.valueOf(unreadCount));
        } else {
            // ScrollToBottomTask is posted with a 10 ms delay instead of running at once.
            new Handler().postDelayed(new ScrollToBottomTask(this), 10);
        }
    }

    final void clearUnread() {
        unreadCount = 0;
        unreadView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CameraActivityLauncher.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The photo path is read back from preferences under CAMERA_PATH_KEY; if no
                    // file exists there, the failure toast shows.
                    String path = PreferenceUtils.getString2(this, CameraActivityLauncher.CAMERA_PATH_KEY, "");
                    if (new File(path).exists()) {
                        new ImageLoadThread(this, path).start();
                    } else {
                        ToastUtils2.showShortToastResource(this, R.string.fail_to_get_img);
                    }
                }
                break;
            case 602:
                // Request 602 returns file paths under the "files" extra, and all of them are
                // handed to ImagePathListLoadThread.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                        && data.getExtras().getStringArrayList("files") != null) {
                    new ImagePathListLoadThread(this, data.getExtras().getStringArrayList("files")).start();
                }
                break;
            // The image picker reports its result with code 1004.
            case 1002:
                if (resultCode == 1004 && data != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    if (images != null && images.size() > 0) {
                        // Only each picked item's path is copied into ImageInfo2.
                        List<ImageCompressor.ImageInfo2> infos = new ArrayList<ImageCompressor.ImageInfo2>();
                        for (ImageItem item : images) {
                            ImageCompressor.ImageInfo2 info = new ImageCompressor.ImageInfo2();
                            info.path = item.path;
                            infos.add(info);
                        }
                        new ImageInfoListLoadThread(this, infos).start();
                    }
                }
                break;
        }
    }

    @Override
    public void onImagePress(int position, Drawable... bounds) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the large image view appears.
        imm.hideSoftInputFromWindow(msgEdit.getWindowToken(), 0);
        bigImageView.setVisibility(View.VISIBLE);
        ImMessage message = chatAdapter.getMessages().get(position);
        // A sent image still on disk is shown from there, anything else from its large url.
        if (message.isSend && new File(message.content).exists()) {
            ImageLoaderHelper.displayCachedFile(message.content, bigImageView);
            saveImageButton.setOnClickListener(new SaveImageClickListener(this, message));
        } else {
            saveImageButton.setOnClickListener(new ImageLoadingClickListener(this));
            // Only the first of the optional drawables is used and passed to displayWithOptions;
            // none gives null.
            Drawable bound = bounds != null && bounds.length != 0 ? bounds[0] : null;
            ImageLoaderHelper.displayWithOptions(message.bigurl, bound, bigImageView,
                    new ImageLoadListener(this, message));
        }
        bigImageView.setOnLongClickListener(new ChatItemLongClickListener(this));
        bigImageView.setOnClickListener(new ClearPreviewClickListener(this));
    }

    @Override
    public void onTextPress(int position, View view, View parent, int dx, int dy) {
        ImMessage message = chatAdapter.getMessages().get(position);
        View popupView = LayoutInflater.from(this).inflate(R.layout.base_frame_popup_txt, null);
        // 155 by 43 dp: the width sizes the window, while the height is used only for the offset
        // below, since the window wraps its content.
        int popupWidth = DensityUtil2.dpToPx(this, 155);
        int popupHeight = DensityUtil2.dpToPx(this, 43);

        View resend = popupView.findViewById(R.id.text_1);
        View copy = popupView.findViewById(R.id.text_2);
        resend.setOnClickListener(new ResendClickListener(this, message));
        copy.setOnClickListener(new CopyTextClickListener(this, message));
        // Only own messages can be sent again, only text copied.
        resend.setVisibility(message.isSend ? View.VISIBLE : View.GONE);
        popupView.findViewById(R.id.text_line_1).setVisibility(message.isSend ? View.VISIBLE : View.GONE);
        copy.setVisibility(message.subject == 1 ? View.VISIBLE : View.GONE);

        // A popup still open is closed before the new one replaces it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // Focusable with a background drawable, so outside touches and back close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        // Above the text with the arrow down when there is room, else below with the arrow up.
        boolean above = parent.getY() > DensityUtil2.dpToPx(this, 40);
        // For a view 100 px high with dy 30 and a popup 86 px high, above gives offsetY 156 and
        // below gives 70; the offset is applied as a negative y to showAsDropDown.
        int offsetY = above ? view.getHeight() - dy + popupHeight : view.getHeight() - dy;
        popupView.findViewById(R.id.popup_up).setVisibility(above ? View.GONE : View.VISIBLE);
        popupView.findViewById(R.id.popup_down).setVisibility(above ? View.VISIBLE : View.GONE);
        // Shifted left by half the popup width, so the popup centres on dx.
        popupWindow.showAsDropDown(view, dx - popupWidth / 2, -offsetY);
    }

    @Override
    public void onAvatarClick(String uid) {
    }
}
